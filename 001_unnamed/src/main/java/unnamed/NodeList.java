package unnamed;

import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Doubly linked deque guarded by one lock. A removed node keeps its links (the first node links
 * to itself) and has its value cleared, which is what NodeIterator relies on.
 */
class NodeList<E> {
	final ReentrantLock lock = new ReentrantLock();
	Node<E> head;
	Node<E> tail;
	private int count;

	public void addFirst(E value) {
		// null is rejected because pollFirst returns null for an empty list and a removed node has
		// a null value.
		if (value == null)
			throw new NullPointerException();
		Node<E> node = new Node<E>(value);
		lock.lock();
		try {
			node.next = head;
			if (head == null)
				tail = node;
			else
				head.prev = node;
			head = node;
			count++;
		} finally {
			lock.unlock();
		}
	}

	public E pollFirst() {
		lock.lock();
		try {
			Node<E> first = head;
			if (first == null)
				return null;
			E value = first.value;
			unlink(first);
			return value;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Removes the first occurrence of value, walking with the list's own iterator.
	 */
	public boolean remove(Object value) {
		// No null is ever stored, so nothing can match.
		if (value == null)
			return false;
		lock.lock();
		try {
			// The lock is reentrant, so iterator code that locks again does not block here.
			Iterator iterator = new ForwardNodeIterator(this);
			while (iterator.hasNext()) {
				if (value.equals(iterator.next())) {
					iterator.remove();
					return true;
				}
			}
			return false;
		} finally {
			lock.unlock();
		}
	}

	public boolean isEmpty() {
		lock.lock();
		try {
			return count == 0;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Must be called with the lock held.
	 */
	void unlink(Node<E> node) {
		Node<E> prev = node.prev;
		Node<E> next = node.next;
		// Cleared so an iterator still holding this node can tell it was removed.
		node.value = null;
		if (prev == null) {
			head = next;
			if (next == null)
				tail = null;
			else
				next.prev = null;
			// The self-link tells a removed head apart from the live tail, whose next is null.
			node.next = node;
		} else if (next == null) {
			// A removed tail keeps prev, and a removed middle node keeps both links, for iterators
			// that still hold them.
			tail = prev;
			prev.next = null;
		} else {
			prev.next = next;
			next.prev = prev;
		}
		count--;
	}
}
