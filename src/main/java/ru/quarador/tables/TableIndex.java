package ru.quarador.tables;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Порядковый номер таблицы в файле.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TableIndex {

	/**
	 * Defaults to index zero when no table number is given.
	 */
	int value() default 0;

}
