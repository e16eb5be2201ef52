package injecttarget;

/**
 * Marker for objects that go through ComponentUtils.inject but declare no @Inject members:
 * AppComponent.inject(EmptyInjectTarget) leaves them as they are. Implementing it states that the
 * call is expected to do nothing, rather than the object having been left out of the graph.
 */
public interface EmptyInjectTarget {
}
