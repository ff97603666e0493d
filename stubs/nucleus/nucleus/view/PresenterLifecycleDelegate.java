// Stand-in for Nucleus (info.android15.nucleus) nucleus.view.PresenterLifecycleDelegate: the shared
// presenter bookkeeping of the Nucleus* view classes (make, hand the view over, save, destroy).
package nucleus.view;

import android.os.Bundle;

import nucleus.factory.PresenterFactory;
import nucleus.factory.ReflectionPresenterFactory;
import nucleus.presenter.Presenter;

public final class PresenterLifecycleDelegate<P extends Presenter> {

    private static final String PRESENTER_STATE = "nucleus.presenter_state";

    private final Class<?> viewClass;
    private PresenterFactory<P> presenterFactory;
    private P presenter;
    private Bundle savedPresenterState;
    private boolean viewTaken;

    public PresenterLifecycleDelegate(Class<?> viewClass) {
        this.viewClass = viewClass;
    }

    public PresenterFactory<P> getPresenterFactory() {
        if (presenterFactory == null) {
            presenterFactory = ReflectionPresenterFactory.fromViewClass(viewClass);
        }
        return presenterFactory;
    }

    /** Takes effect for the next presenter made; one already made is kept. */
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    /** Makes the presenter on first use; null when the view names no presenter. */
    public P getPresenter() {
        if (presenter == null) {
            PresenterFactory<P> factory = getPresenterFactory();
            if (factory != null) {
                presenter = factory.createPresenter();
                if (presenter != null) {
                    presenter.create(savedPresenterState);
                }
                savedPresenterState = null;
            }
        }
        return presenter;
    }

    /** Keeps the saved state for the presenter; it is made on first use, so a factory set after this counts. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && presenter == null) {
            savedPresenterState = savedInstanceState.getBundle(PRESENTER_STATE);
        }
    }

    @SuppressWarnings("unchecked")
    public void onResume(Object view) {
        P p = getPresenter();
        if (p != null && !viewTaken) {
            p.takeView(view);
            viewTaken = true;
        }
    }

    public void onPause() {
        if (presenter != null && viewTaken) {
            presenter.dropView();
        }
        viewTaken = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (presenter != null) {
            Bundle state = new Bundle();
            presenter.save(state);
            outState.putBundle(PRESENTER_STATE, state);
        }
    }

    public void onDestroy() {
        onPause();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
