/*
 * Keeps key and pointer events in two first-in, first-out vectors. Every public method is
 * synchronized on the class, so pushes and polls from different threads don't interleave. The
 * private poll relies on that lock.
 */
package calsalio.core;

import java.util.Vector;

/**
 * Key and pointer events: pushed on the UI thread, read by runFrame on the frame thread.
 */
public final class InputQueue {
    private static final Vector keys = new Vector();
    private static final Vector pointers = new Vector();
    public static synchronized void pushKey(int key, boolean pressed) {
        keys.addElement(new KeyEvent(key, pressed));
    }
    public static synchronized void pushPointer(int x, int y, boolean pressed) {
        pointers.addElement(new PointerEvent(x, y, pressed));
    }
    /**
     * With remove false this only peeks, and the caller can drop the event later with removeKey.
     * An empty queue gives null.
     */
    public static synchronized KeyEvent pollKey(boolean remove) {
        return (KeyEvent) poll(keys, remove);
    }
    public static synchronized PointerEvent pollPointer(boolean remove) {
        return (PointerEvent) poll(pointers, remove);
    }
    public static synchronized void removeKey() {
        poll(keys, true);
    }
    public static synchronized void removePointer() {
        poll(pointers, true);
    }
    public static synchronized void clearKeys() {
        keys.removeAllElements();
    }
    public static synchronized void clearPointers() {
        pointers.removeAllElements();
    }
    private static Object poll(Vector queue, boolean remove) {
        if (queue.isEmpty()) {
            return null;
        }
        Object head = queue.firstElement();
        if (remove) {
            queue.removeElementAt(0);
        }
        return head;
    }
}
