/*
 * Wraps a list of CityClass entries; it starts as an empty list, so getList returns a list rather
 * than null until setList replaces it.
 */
package branotro.shel.bioseamobileproject.Class;

import java.util.ArrayList;

/**
 * Класс данных , для парсинга данных ItemList
 */
public class CitysClass {

    public CitysClass() {
    }

    private ArrayList<CityClass> List = new ArrayList<>();

    public ArrayList<CityClass> getList() {
        return List;
    }

    public void setList(ArrayList<CityClass> list) {
        List = list;
    }

}
