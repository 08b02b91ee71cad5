// Plain stand-in for the host messenger's class of this name: a java.lang.ref.WeakReference.
package mqq.util;

public class WeakReference<T> extends java.lang.ref.WeakReference<T> {
    public WeakReference(T referent) {
        super(referent);
    }
}
