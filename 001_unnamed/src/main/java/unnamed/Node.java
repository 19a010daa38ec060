/*
 * Holds one list value with links to its neighbours in a doubly linked NodeList.
 */
package unnamed;

final class Node<E> {
	E value;
	Node<E> prev;
	Node<E> next;

	Node(E value) {
		this.value = value;
	}
}
