package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Iterator over a NodeList that snapshots the next value under the owner's lock, so next() returns
 * it even if that node is removed later.
 */
abstract class NodeIterator implements Iterator {
	private Node lastReturned;
	final NodeList owner;
	Node nextNode;
	Object nextValue;

	/**
	 * Reads the first node and its value under the owner's lock so they match each other.
	 */
	NodeIterator(NodeList paramNodeList) {
		this.owner = paramNodeList;
		ReentrantLock localReentrantLock = this.owner.lock;
		localReentrantLock.lock();
		try {
			this.nextNode = first();
			if (this.nextNode == null)
				this.nextValue = null;
			else
				this.nextValue = this.nextNode.value;
		} finally {
			localReentrantLock.unlock();
		}
	}

	abstract Node first();

	abstract Node successor(Node paramNode);

	/**
	 * Skips nodes whose value is null, which this iterator treats as removed.
	 */
	private Node findNext(Node paramNode) {
		Node localNode1 = paramNode;
		while (true) {
			Node localNode2 = successor(localNode1);
			if (localNode2 == null)
				return null;
			if (localNode2.value != null)
				return localNode2;
			// a node linked to itself has been removed; start over from the first node
			if (localNode2 == localNode1)
				return first();
			localNode1 = localNode2;
		}
	}

	void advance() {
		ReentrantLock localReentrantLock = this.owner.lock;
		localReentrantLock.lock();
		try {
			this.nextNode = findNext(this.nextNode);
			if (this.nextNode == null)
				this.nextValue = null;
			else
				this.nextValue = this.nextNode.value;
		} finally {
			localReentrantLock.unlock();
		}
	}

	public boolean hasNext() {
		return this.nextNode != null;
	}

	/**
	 * Each call moves on, under the lock, to the following live node before returning the value
	 * read earlier.
	 */
	public Object next() {
		if (this.nextNode == null)
			throw new NoSuchElementException();
		this.lastReturned = this.nextNode;
		Object localObject = this.nextValue;
		advance();
		return localObject;
	}

	/**
	 * Clears lastReturned first, so calling remove twice without next() throws
	 * IllegalStateException.
	 */
	public void remove() {
		Node localNode = this.lastReturned;
		if (localNode == null)
			throw new IllegalStateException();
		this.lastReturned = null;
		ReentrantLock localReentrantLock = this.owner.lock;
		localReentrantLock.lock();
		try {
			// Skips the unlink when the node's value is already null.
			if (localNode.value != null)
				this.owner.unlink(localNode);
		} finally {
			localReentrantLock.unlock();
		}
	}
}
