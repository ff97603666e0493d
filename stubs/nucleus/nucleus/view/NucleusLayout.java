// Stand-in for Nucleus (info.android15.nucleus) nucleus.view.NucleusLayout: a FrameLayout whose
// presenter has the layout as its view while it is attached to a window and is destroyed when the
// layout is detached (a later attach makes a new one).
package nucleus.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import nucleus.factory.PresenterFactory;
import nucleus.presenter.Presenter;

public class NucleusLayout<P extends Presenter> extends FrameLayout {

    private final PresenterLifecycleDelegate<P> presenterDelegate = new PresenterLifecycleDelegate<>(getClass());

    public NucleusLayout(Context context) {
        super(context);
    }

    public NucleusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NucleusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PresenterFactory<P> getPresenterFactory() {
        return presenterDelegate.getPresenterFactory();
    }

    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        presenterDelegate.setPresenterFactory(presenterFactory);
    }

    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }

    /** The Activity this layout's context is or wraps; null when there is none. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            presenterDelegate.onResume(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        presenterDelegate.onDestroy();
        super.onDetachedFromWindow();
    }
}
