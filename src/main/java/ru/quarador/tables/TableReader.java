package ru.quarador.tables;

import java.io.InputStream;
import java.util.List;

/**
 * Считыватель таблиц в сложные объекты.
 * <br>
 * Конвертеры добавляются через метод {@link #addConverter(Class, Class, Converter)}.
 */
public interface TableReader {

	/**
	 * Прочитать список из файла.
	 *
	 * @param mapping описание полей в файле
	 * @param is      поток данных, например, {@link java.io.FileInputStream}
	 * @param <T>     класс, представляющий строку в файле
	 * @return список
	 * @throws TableException если возникли проблемы при чтении
	 */
	<T> List<T> read(Mapping<T> mapping, InputStream is) throws TableException;

	/**
	 * Прочитать список из файла, пропуская первые rows строк файла.
	 *
	 * @param mapping описание полей в файле
	 * @param is      поток данных, например, {@link java.io.FileInputStream}
	 * @param rows    количество пропускаемых строк
	 * @param <T>     класс, представляющий строку в файле
	 * @return список
	 * @throws TableException если возникли проблемы при чтении
	 */
	<T> List<T> read(Mapping<T> mapping, InputStream is, int rows) throws TableException;

	/**
	 * Пропустить заданное количество колонок.
	 *
	 * @param columns количество пропускаемых колонок
	 * @throws TableException если возникают проблемы
	 */
	@Deprecated
	void skip(int columns) throws TableException;

	/**
	 * Добавить конвертор.
	 * @param from класс в файле (например, {@link java.lang.String})
	 * @param to показываемый класс (например, {@link java.util.Date})
	 * @param converter конвертер
	 */
	void addConverter(Class<?> from, Class<?> to, Converter converter);

	/**
	 * Получить конвертор.
	 * @param from от какого класса берем значение
	 * @param to к какому классу приводим
	 * @return конвертор
	 * @throws TableException если конвертор не удается получить
	 */
	Converter getConverter(Class<?> from, Class<?> to) throws TableException;

	/**
	 * Установить формат даты.
	 * @param dateFormat формат даты
	 */
	void setDateFormat(String dateFormat);
}
