/*
 * Reads one sheet of an Excel workbook into a list of objects, one per row from a starting row
 * through the last row, filling the fields a Mapping lists by column. Each cell becomes a string,
 * date, double or boolean. An absent value falls back to the field's default text. A value that is
 * not already of the field's type goes through a converter chosen by exact source and target
 * class. The column offset, date format and converters are reader state, set before read and used
 * by every later call.
 */
package ru.quarador.tables;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

import org.apache.poi.ss.usermodel.*;

/**
 * Считыватель таблиц из книг Excel (.xls и .xlsx): таблица - лист книги.
 */
public class ExcelTableReader implements TableReader {

	/**
	 * Keyed by the two-element list of source and target class; list equality lets a freshly built
	 * list find the entry.
	 */
	private final Map<List<Class<?>>, Converter> converters = new HashMap<>();

	private String dateFormat = "dd.MM.yyyy";

	private int skippedColumns;

	public ExcelTableReader() {
		// Reads dateFormat on every call, so setDateFormat changes parsing for later reads without
		// registering the converter again.
		addConverter(String.class, Date.class, o -> {
			try {
				return new SimpleDateFormat(dateFormat).parse((String) o);
			} catch (final ParseException e) {
				throw new IllegalArgumentException(e);
			}
		});
	}

	@Override
	public <T> List<T> read(final Mapping<T> mapping, final InputStream is) throws TableException {
		return read(mapping, is, mapping.getSkipRows());
	}

	@Override
	public <T> List<T> read(final Mapping<T> mapping, final InputStream is, final int rows) throws TableException {
		final List<T> list = new ArrayList<>();
		try (Workbook workbook = WorkbookFactory.create(is)) {
			final Sheet sheet = workbook.getSheetAt(mapping.getTableIndex());
			// The bound is inclusive, and a row missing from the sheet still yields an object
			// whose fields get only their defaults.
			for (int r = rows; r <= sheet.getLastRowNum(); r++) {
				final Row row = sheet.getRow(r);
				final T object = mapping.getType().getDeclaredConstructor().newInstance();
				for (final Field field : mapping.getFields()) {
					final ColumnIndex index = field.getAnnotation(ColumnIndex.class);
					// A null value leaves the field as its constructor set it, unless ColumnIndex
					// gives non-empty default text.
					Object value = row == null ? null : value(row.getCell(index.value() + skippedColumns));
					if (value == null && !index.defaultValue().isEmpty()) {
						value = index.defaultValue();
					}
					if (value != null) {
						// The lookup uses the value's exact class, so a numeric cell needs a
						// converter from Double, and default text needs one from String.
						field.set(object, field.getType().isInstance(value) ? value
								: getConverter(value.getClass(), field.getType()).convert(value));
					}
				}
				list.add(object);
			}
		} catch (final IOException | ReflectiveOperationException | RuntimeException e) {
			throw new TableException(e);
		}
		return list;
	}

	private static Object value(final Cell cell) {
		if (cell == null) {
			return null;
		}
		switch (cell.getCellType()) {
			case STRING: return cell.getStringCellValue();
			case NUMERIC: return DateUtil.isCellDateFormatted(cell) ? cell.getDateCellValue() : cell.getNumericCellValue();
			case BOOLEAN: return cell.getBooleanCellValue();
			// Formula, blank and error cells read as null.
			default: return null;
		}
	}

	@Override
	public void skip(final int columns) {
		skippedColumns = columns;
	}

	@Override
	public void addConverter(final Class<?> from, final Class<?> to, final Converter converter) {
		converters.put(Arrays.asList(from, to), converter);
	}

	@Override
	public Converter getConverter(final Class<?> from, final Class<?> to) throws TableException {
		final Converter converter = converters.get(Arrays.asList(from, to));
		if (converter == null) {
			throw new TableException("Нет конвертера из " + from.getName() + " в " + to.getName());
		}
		return converter;
	}

	@Override
	public void setDateFormat(final String dateFormat) {
		this.dateFormat = dateFormat;
	}
}
