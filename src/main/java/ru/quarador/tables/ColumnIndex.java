package ru.quarador.tables;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Определяет порядковый номер колонки.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnIndex {

	/**
	 * @return номер колонки
	 */
	int value();

	/**
	 * @return значение по умолчанию, если значение не задано
	 */
	String defaultValue() default "";

}
