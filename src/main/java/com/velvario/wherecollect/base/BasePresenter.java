/*
 * Keeps one view reference: attach overwrites it, and detach clears it only when it is the same
 * object.
 */
package com.velvario.wherecollect.base;

/**
 * Holds the screen a presenter reports to. Presenters are shared singletons, so the screen in
 * front attaches itself, and a closing screen detaches only if it is still the attached one.
 */
public abstract class BasePresenter<V> {
    private V mView;

    public void attach(V view) {
        mView = view;
    }

    /** Clears the view only when it is {@code view}; another screen attached since keeps it. */
    public void detach(V view) {
        // Compared by identity. Example: A attaches, then B attaches, then A is destroyed;
        // detach(A) leaves B attached.
        if (mView == view) mView = null;
    }

    /** The attached screen, or null when none is attached. */
    public V getUIView() {
        return mView;
    }
}
