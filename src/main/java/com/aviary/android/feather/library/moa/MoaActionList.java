package com.aviary.android.feather.library.moa;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/** Hold a list of action objects. */
public final class MoaActionList implements Serializable, Cloneable, List<MoaAction> {

	/**
	 * Backed by a synchronized LinkedList. Iterators and subList are not locked per step, so the
	 * list must not be modified while they are in use.
	 */
	private static final long serialVersionUID = 1440677080379147199L;

	/** Mutex Object */
	private Object mutex = new Object[0];

	/** The real object that holds the actions. */
	protected List<MoaAction> actions;

	/** Default constructor. */
	protected MoaActionList() {
		// The constructors are protected, so lists are created only within this package or by
		// subclasses.
		actions = Collections.synchronizedList( new LinkedList<MoaAction>() );
	}

	/**
	 * Instantiates a new moa action list.
	 * 
	 * @param action the action
	 */
	protected MoaActionList( MoaAction action ) {
		this();
		add( action );
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#add(int, java.lang.Object)
	 */
	@Override
	public void add( int location, MoaAction object ) {
		synchronized ( mutex ) {
			actions.add( location, object );
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#add(java.lang.Object)
	 */
	@Override
	public boolean add( MoaAction object ) {
		synchronized ( mutex ) {
			return actions.add( object );
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#addAll(int, java.util.Collection)
	 */
	@Override
	public boolean addAll( int location, Collection<? extends MoaAction> collection ) {
		synchronized ( mutex ) {
			return actions.addAll( location, collection );
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#addAll(java.util.Collection)
	 */
	@Override
	public boolean addAll( Collection<? extends MoaAction> collection ) {
		synchronized ( mutex ) {
			return actions.addAll( collection );
		}
	}

	@Override
	public void clear() {
		synchronized ( mutex ) {
			actions.clear();
		}
	}

	/**
	 * Deep copy: each action is cloned, and the new list gets its own mutex.
	 */
	public Object clone() {
		MoaActionList list = new MoaActionList();

		synchronized ( mutex ) {

			for ( MoaAction v : actions ) {
				list.add( (MoaAction) v.clone() );
			}
		}

		return list;
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#contains(java.lang.Object)
	 */
	@Override
	public boolean contains( Object object ) {
		return actions.contains( object );
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#containsAll(java.util.Collection)
	 */
	@Override
	public boolean containsAll( Collection<?> collection ) {
		return actions.containsAll( collection );
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#get(int)
	 */
	@Override
	public MoaAction get( int location ) {
		return actions.get( location );
	}

	/**
	 * Return all the actions in the list as an array
	 */
	public MoaAction[] getActions() {
		// If the size changes before toArray runs, toArray either allocates a larger array or
		// null-terminates the spare slots.
		return toArray( new MoaAction[size()] );
	}

	/**
	 * Return the index of a specific action
	 * 
	 * @param object
	 */
	public int indexOf( MoaAction object ) {
		// Chosen at compile time for MoaAction arguments. It gives the same result as
		// indexOf(Object).
		return actions.indexOf( object );
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#indexOf(java.lang.Object)
	 */
	@Override
	public int indexOf( Object object ) {
		return actions.indexOf( object );
	}

	@Override
	public boolean isEmpty() {
		return actions.isEmpty();
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#iterator()
	 */
	@Override
	public Iterator<MoaAction> iterator() {
		return actions.iterator();
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#lastIndexOf(java.lang.Object)
	 */
	@Override
	public int lastIndexOf( Object object ) {
		return actions.lastIndexOf( object );
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#listIterator()
	 */
	@Override
	public ListIterator<MoaAction> listIterator() {
		return actions.listIterator();
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#listIterator(int)
	 */
	@Override
	public ListIterator<MoaAction> listIterator( int index ) {
		return actions.listIterator( index );
	}

	/* (non-Javadoc)
	 * @see java.util.List#remove(int)
	 */
	@Override
	public MoaAction remove( int index ) {
		synchronized ( mutex ) {
			return actions.remove( index );
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#remove(java.lang.Object)
	 */
	@Override
	public boolean remove( Object object ) {
		synchronized ( mutex ) {
			return actions.remove( object );
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#removeAll(java.util.Collection)
	 */
	@Override
	public boolean removeAll( Collection<?> collection ) {
		synchronized ( mutex ) {
			return actions.removeAll( collection );
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#retainAll(java.util.Collection)
	 */
	@Override
	public boolean retainAll( Collection<?> collection ) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#set(int, java.lang.Object)
	 */
	@Override
	public MoaAction set( int index, MoaAction object ) {
		synchronized ( mutex ) {
			return actions.set( index, object );
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#size()
	 */
	@Override
	public int size() {
		return actions.size();
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#subList(int, int)
	 */
	@Override
	public List<MoaAction> subList( int start, int end ) {
		// The returned view is backed by this list, so changes write through in both directions.
		return actions.subList( start, end );
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#toArray()
	 */
	@Override
	public Object[] toArray() {
		return actions.toArray();
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.List#toArray(T[])
	 */
	@Override
	public <T> T[] toArray( T[] array ) {
		return actions.toArray( array );
	}
}
