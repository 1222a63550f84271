/*
 * Base for presenters: holds the InfoView that results are pushed to, and gathers the observers a
 * presenter subscribes into one CompositeDisposable.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class BasePresenter {

    protected BaseView.InfoView view;

    public BasePresenter(BaseView.InfoView view) {
        // Goes through setView, so a subclass that overrides setView also sees the initial view.
        setView(view);
    }

    private CompositeDisposable disposables;

    // keeps the observer in the composite so it can be disposed later
    protected <T> DisposableObserver<T> addDisposable(DisposableObserver<T> disposable) {
        // The composite is created on first use; returning the same observer lets a subscribe call
        // be wrapped inline.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
        return disposable;
    }

    public void setView(BaseView.InfoView view) {
        this.view = view;
    }
}
