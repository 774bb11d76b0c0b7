/*
 * Links elements through QueueNode objects so that many threads may offer while a single thread
 * polls or peeks. A producer atomically swaps in the new tail, then links the old tail to it. The
 * consumer follows next pointers from a stub node, and each node it takes a value from becomes the
 * new stub.
 */
package com.sellaren.stepinside.sdk.internal._3pp.rx.internal.util.unsafe;

import com.sellaren.stepinside.sdk.internal.obfuscated.QueueNode;

/**
 * A multi-producer single consumer queue.
 *
 * @param <E> Type of objects
 */
public final class MpscLinkedQueue<E> extends BaseLinkedQueue<E> {

    public MpscLinkedQueue() {
        // Starts with one empty stub node as both consumer and producer node, which poll reads as
        // an empty queue.
        consumerNode = new QueueNode<E>();
        xchgProducerNode(consumerNode);
    }

    @SuppressWarnings("unchecked")
    protected QueueNode<E> xchgProducerNode(QueueNode<E> newValue) {
        // Builds an atomic exchange from a compare-and-swap retry loop and returns the producer
        // node it replaced.
        QueueNode<E> result;
        do {
            result = producerNode;
        } while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this,P_NODE_OFFSET, result, newValue));
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean offer(E e){
        // Null is refused because poll and peek return null to mean the queue is empty.
        if (null == e) {
            throw new NullPointerException("null elements not allowed");
        }
        QueueNode<E> newNode = new QueueNode<E>(e);
        // Until this setNext runs, the old tail has no next node. During that window poll and peek
        // see a queue that is not empty but has a null link, and they spin until the link appears.
        xchgProducerNode(newNode).setNext(newNode);
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E poll() {
        QueueNode<E> currConsumerNode = (QueueNode<E>) lpConsumerNode(); // don't load twice, it's alright
        QueueNode<E> nextNode = currConsumerNode.getNext();
        if (nextNode != null) {
            final E nextValue = nextNode.takeValue();
            spConsumerNode(nextNode);
            return nextValue;
        } else if (currConsumerNode != lvProducerNode()) {
            // spin, we are no longer wait free
            while ((nextNode = currConsumerNode.getNext()) == null);
            final E nextValue = nextNode.takeValue();
            consumerNode = nextNode;
            return nextValue;
        }
        return null; // indicate empty queue
    }

    @SuppressWarnings("unchecked")
    @Override
    public E peek() {
        QueueNode<E> currConsumerNode = consumerNode; // don't load twice, it's alright
        QueueNode<E> currNext = currConsumerNode.getNext();
        if (currNext != null) {
            return currNext.getValue();
        } else if (currConsumerNode != lvProducerNode()) {
            // spin, we are no longer wait free
            while ((currNext = currConsumerNode.getNext()) == null);
            return currNext.getValue();
        }
        return null;
    }
}
