/*
 * Collects, once at construction, the fields of a row class marked with ColumnIndex and makes them
 * writable by reflection. It also reads the sheet index and the number of leading rows to skip
 * from annotations on the class, each defaulting to zero. Only fields declared on the class itself
 * are taken, not inherited ones.
 */
package ru.quarador.tables;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Описание полей в файле по аннотациям класса строки.
 *
 * @param <T> класс, представляющий строку в файле
 */
public class Mapping<T> {

	private final Class<T> type;

	private final List<Field> fields = new ArrayList<>();

	/** @param type класс, представляющий строку в файле */
	public Mapping(final Class<T> type) {
		this.type = type;
		for (final Field field : type.getDeclaredFields()) {
			if (field.isAnnotationPresent(ColumnIndex.class)) {
				// Lets the reader set private and package-private fields.
				field.setAccessible(true);
				fields.add(field);
			}
		}
	}

	/** @return класс, представляющий строку в файле */
	public Class<T> getType() {
		return type;
	}

	/** @return номер таблицы из {@link TableIndex} */
	public int getTableIndex() {
		final TableIndex index = type.getAnnotation(TableIndex.class);
		return index == null ? 0 : index.value();
	}

	/** @return число строк из {@link SkipRows} */
	public int getSkipRows() {
		final SkipRows skip = type.getAnnotation(SkipRows.class);
		return skip == null ? 0 : skip.value();
	}

	/** @return поля, отмеченные {@link ColumnIndex} */
	public List<Field> getFields() {
		return fields;
	}

}
