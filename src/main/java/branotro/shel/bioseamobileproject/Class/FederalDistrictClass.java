package branotro.shel.bioseamobileproject.Class;

/**
 * Класс данных , для парсинга данных
 */
public class FederalDistrictClass {
}
