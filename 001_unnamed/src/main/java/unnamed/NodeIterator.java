/*
 * Iterates over a NodeList that other threads may change, taking the list's lock only while moving
 * between nodes. Subclasses pick the start and direction. The value of each upcoming node is read
 * under the lock and kept, so next returns it even if that node is removed in the meantime.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.locks.ReentrantLock;

abstract class NodeIterator implements Iterator {
	private Node lastReturned;
	final NodeList owner;
	Node nextNode;
	Object nextValue;

	NodeIterator(NodeList list) {
		this.owner = list;
		ReentrantLock lock = this.owner.lock;
		lock.lock();
		try {
			this.nextNode = first();
			if (this.nextNode == null)
				this.nextValue = null;
			else
				this.nextValue = this.nextNode.value;
		} finally {
			lock.unlock();
		}
	}

	abstract Node first();

	abstract Node successor(Node node);

	private Node findNext(Node node) {
		Node current = node;
		while (true) {
			Node next = successor(current);
			if (next == null)
				return null;
			// Nodes whose value is null are skipped as removed.
			if (next.value != null)
				return next;
			// a node linked to itself has been removed; start over from the first node
			if (next == current)
				return first();
			current = next;
		}
	}

	void advance() {
		ReentrantLock lock = this.owner.lock;
		lock.lock();
		try {
			this.nextNode = findNext(this.nextNode);
			if (this.nextNode == null)
				this.nextValue = null;
			else
				this.nextValue = this.nextNode.value;
		} finally {
			lock.unlock();
		}
	}

	public boolean hasNext() {
		return this.nextNode != null;
	}

	public Object next() {
		if (this.nextNode == null)
			throw new NoSuchElementException();
		this.lastReturned = this.nextNode;
		Object value = this.nextValue;
		advance();
		return value;
	}

	public void remove() {
		Node node = this.lastReturned;
		if (node == null)
			throw new IllegalStateException();
		// Cleared first, so a second remove without a call to next in between throws
		// IllegalStateException.
		this.lastReturned = null;
		ReentrantLock lock = this.owner.lock;
		lock.lock();
		try {
			// A null value means the node is already out of the list, so it is not unlinked twice.
			if (node.value != null)
				this.owner.unlink(node);
		} finally {
			lock.unlock();
		}
	}
}
