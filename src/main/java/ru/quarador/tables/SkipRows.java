package ru.quarador.tables;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Число строк, которые нужно пропустить от начала таблицы.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SkipRows {

	/**
	 * Defaults to zero, so no leading rows are skipped.
	 */
	int value() default 0;

}
