// Stand-in for Nucleus (info.android15.nucleus) nucleus.presenter.Presenter: a presenter that lives as
// long as its screen and holds the view only while the view is attached (resumed).
package nucleus.presenter;

import android.os.Bundle;

public class Presenter<View> {

    private View view;

    /** Called once, right after the presenter is made; savedState is what onSave wrote, or null. */
    protected void onCreate(Bundle savedState) {
    }

    /** Called once, when the screen goes away for good. */
    protected void onDestroy() {
    }

    /** Writes the state that a re-created presenter gets back in onCreate. */
    protected void onSave(Bundle state) {
    }

    /** Called when the view becomes available (on resume); getView() returns it from here on. */
    protected void onTakeView(View view) {
    }

    /** Called when the view goes away (on pause); getView() returns null afterwards. */
    protected void onDropView() {
    }

    /** The attached view, or null while none is attached. */
    public View getView() {
        return view;
    }

    public void create(Bundle savedState) {
        onCreate(savedState);
    }

    public void destroy() {
        onDestroy();
    }

    public void save(Bundle state) {
        onSave(state);
    }

    public void takeView(View view) {
        this.view = view;
        onTakeView(view);
    }

    public void dropView() {
        onDropView();
        this.view = null;
    }
}
