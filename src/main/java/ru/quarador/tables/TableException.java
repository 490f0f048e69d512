/*
 * Checked exception built either from a text message or by wrapping an underlying cause.
 */
package ru.quarador.tables;

/**
 * Исключение, возникающее при чтении таблиц.
 *
 */
public class TableException extends Exception {

	private static final long serialVersionUID = 479646188055449354L;

	public TableException(final String message) {
		super(message);
	}

	/**
	 * The wrapped throwable is kept as the cause, and its toString becomes this exception's
	 * message.
	 */
	public TableException(final Throwable throwable) {
		super(throwable);
	}

}
