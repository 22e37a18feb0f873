// Stand-in for the mwt toolkit: only what eDelivery calls.
package mwt;

/** Receives a button's action when it is clicked. */
public interface EventListener {

    void processEvent(int event, Component component, Object[] params);
}
