// Stand-in for Nucleus (info.android15.nucleus) nucleus.view.NucleusDialogFragment: an androidx DialogFragment
// whose presenter is made on first use (getPresenter(), at the latest in onResume), has the
// fragment as its view between onResume and onPause, and is destroyed in onDestroy.
package nucleus.view;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import nucleus.factory.PresenterFactory;
import nucleus.presenter.Presenter;

public abstract class NucleusDialogFragment<P extends Presenter> extends DialogFragment {

    private final PresenterLifecycleDelegate<P> presenterDelegate = new PresenterLifecycleDelegate<>(getClass());

    public PresenterFactory<P> getPresenterFactory() {
        return presenterDelegate.getPresenterFactory();
    }

    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        presenterDelegate.setPresenterFactory(presenterFactory);
    }

    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterDelegate.onResume(this);
    }

    @Override
    public void onPause() {
        presenterDelegate.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        presenterDelegate.onDestroy();
        super.onDestroy();
    }
}
