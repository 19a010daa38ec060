package unnamed;

/**
 * Walks from head along next links, so values come in list order.
 */
class ForwardNodeIterator extends NodeIterator {
	ForwardNodeIterator(NodeList paramNodeList) {
		super(paramNodeList);
	}

	@Override
	Node first() {
		return this.owner.head;
	}

	@Override
	Node successor(Node paramNode) {
		return paramNode.next;
	}
}
