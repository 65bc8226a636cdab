/*
 * Contract for components that subscribe themselves to the event bus and take MainEvents on the
 * main thread.
 */
package com.sollatro.im.ace.bus;

/**
 * A part that takes MainEvents from the bus: initBus registers it, onEventMainThread receives them.
 */
public interface BusBox {

    void initBus();

    void onEventMainThread(MainEvent event);
}
