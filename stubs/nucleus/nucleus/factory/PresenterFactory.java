// Stand-in for Nucleus (info.android15.nucleus) nucleus.factory.PresenterFactory: makes the presenter
// of a view.
package nucleus.factory;

import nucleus.presenter.Presenter;

public interface PresenterFactory<P extends Presenter> {
    P createPresenter();
}
