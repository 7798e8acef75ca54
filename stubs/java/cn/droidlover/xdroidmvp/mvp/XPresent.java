package cn.droidlover.xdroidmvp.mvp;

/**
 * Stand-in for XDroidMvp's XPresent (library not served): a presenter that holds its view while
 * the view is attached; getV() is null once it is detached.
 */
public class XPresent<V> {

    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}
