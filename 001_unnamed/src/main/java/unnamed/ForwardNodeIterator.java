/*
 * Walks a NodeList from its head along next links, supplying the start and step that NodeIterator
 * needs.
 */
package unnamed;

class ForwardNodeIterator extends NodeIterator {
	ForwardNodeIterator(NodeList list) {
		super(list);
	}

	@Override
	Node first() {
		return this.owner.head;
	}

	@Override
	Node successor(Node node) {
		return node.next;
	}
}
