/*
 * Callback base that receives either an EventDispatcher or a string message.
 */
package app.listener;

import app.version.EventDispatcher;

public  abstract class EventListener {
    public abstract void onEvent(EventDispatcher dispatcher);
    public abstract void onMessage(String message);
}
