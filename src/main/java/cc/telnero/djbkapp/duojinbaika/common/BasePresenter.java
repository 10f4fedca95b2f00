/*
 * Keeps a reference to its screen between attach and detach and runs requests given to addTask.
 * Each request is subscribed on the IO scheduler, delivered on the main thread, and tracked so
 * detach can cancel all of them at once.
 */
package cc.telnero.djbkapp.duojinbaika.common;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类：请求在 IO 线程执行，结果回到主线程；失败时通知界面网络连接失败
 */
public class BasePresenter<V extends BaseView> {

    private V mView;
    /**
     * clear() disposes the tracked requests but leaves the container usable, so tasks can be added
     * after a later attach.
     */
    private final CompositeDisposable mTasks = new CompositeDisposable();

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mTasks.clear();
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public <T> void addTask(Observable<T> observable, Consumer<T> consumer) {
        mTasks.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // The view is null after detach, so a late error is only logged.
                        if (mView != null) {
                            mView.onNetworkConnectFailed();
                        }
                    }
                }));
    }
}
