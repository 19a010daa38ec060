package unnamed;

/**
 * The deque used by TaskQueue; NodeList holds the implementation.
 */
class LinkedDeque<E> extends NodeList<E> {
}
