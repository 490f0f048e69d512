/*
 * Tests the reader against an in-memory .xls book whose first sheet holds only row 0 and whose
 * second holds row 1, matching Item's table index 1 and one skipped row. Each test fills cells of
 * that row, writes the book to bytes and reads back the first object.
 */
package ru.quarador.tables;

import static org.junit.Assert.*;

import java.io.*;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.*;
import org.junit.Test;

public class ExcelTableReaderTest {

	private static final Date DAY = java.sql.Date.valueOf("2024-01-05");

	private final ExcelTableReader reader = new ExcelTableReader();

	private final Workbook book = new HSSFWorkbook();

	{
		// Runs before the row field below, so that row lands on the second sheet.
		book.createSheet().createRow(0);
	}

	private final Row row = book.createSheet().createRow(1);

	@TableIndex(1)
	@SkipRows(1)
	public static class Item {
		@ColumnIndex(0) String name;
		@ColumnIndex(1) Integer count;
		@ColumnIndex(2) Date day;
		@ColumnIndex(3) Boolean active;
		@ColumnIndex(value = 4, defaultValue = "-") String note;
	}

	private InputStream stream() throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		book.write(out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	private Item item() throws Exception {
		return reader.read(new Mapping<>(Item.class), stream()).get(0);
	}

	@Test
	public void readsTableIntoObjects() throws Exception {
		row.createCell(0).setCellValue("Ann");
		final Cell day = row.createCell(2);
		day.setCellValue(DAY);
		day.setCellStyle(book.createCellStyle());
		day.getCellStyle().setDataFormat((short) 14);
		row.createCell(3).setCellValue(true);
		final Item item = item();
		assertEquals("Ann", item.name);
		assertEquals(DAY, item.day);
		assertTrue(item.active);
		// Cell 4 is absent, so the default text is used.
		assertEquals("-", item.note);
	}

	@Test
	public void readsSkippingGivenRows() throws Exception {
		// Starting at row 0 reads rows 0 and 1; row 0 does not exist on that sheet, yet it still
		// yields an object.
		assertEquals(2, reader.read(new Mapping<>(Item.class), stream(), 0).size());
	}

	@Test
	public void convertsThroughRegisteredConverter() throws Exception {
		// A numeric cell reads as Double, so the Integer field needs this converter.
		reader.addConverter(Double.class, Integer.class, o -> ((Double) o).intValue());
		row.createCell(1).setCellValue(2);
		assertEquals(2, (int) item().count);
	}

	@Test
	public void parsesDatesWithSetFormat() throws Exception {
		row.createCell(2).setCellValue("05.01.2024");
		assertEquals(DAY, item().day);
		reader.setDateFormat("yyyy-MM-dd");
		// Replaces cell 2, and the same converter now parses with the new pattern.
		row.createCell(2).setCellValue("2024-01-05");
		assertEquals(DAY, item().day);
	}

	@Test
	public void skipsColumns() throws Exception {
		// Offsets every column by one, so name's column 0 is read from cell 1.
		reader.skip(1);
		row.createCell(1).setCellValue("Ann");
		assertEquals("Ann", item().name);
	}

	@Test
	public void failsWithTableException() throws Exception {
		// Fails to parse with the default dd.MM.yyyy pattern; the wrapped exception becomes the
		// cause.
		row.createCell(2).setCellValue("2024-01-05");
		assertNotNull(assertThrows(TableException.class, this::item).getCause());
		row.createCell(2).setCellValue("05.01.2024");
		row.createCell(1).setCellValue(2);
		// No Double to Integer converter is registered in this test, and the message names both
		// classes.
		assertTrue(assertThrows(TableException.class, this::item).getMessage().matches(".*Double.*Integer.*"));
		assertNotNull(assertThrows(TableException.class,
				() -> reader.read(new Mapping<>(Item.class), new ByteArrayInputStream(new byte[1]))).getCause());
		assertNotNull(assertThrows(TableException.class,
				() -> reader.read(new Mapping<>(Integer.class), stream())).getCause());
	}
}
