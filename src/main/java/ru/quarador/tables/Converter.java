package ru.quarador.tables;

/**
 * Класс для приведения прочитанных из таблицы объектов к нужному типу.
 *
 */
public interface Converter {

	/**
	 * Метод для преобразования значения.
	 * @param o объект
	 * @return сконвертированное значение
	 */
	Object convert(Object o);

}
