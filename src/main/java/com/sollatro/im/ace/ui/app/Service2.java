package com.sollatro.im.ace.ui.app;

/**
 * The keep-alive service of process :process2 (paired with Receiver2); it behaves as Service1.
 */
public class Service2 extends Service1 {
}
