/*
 * Holds one order from a service answer: its positions as a list of Order, a status string, a
 * number and a date kept as a string. The constructor sets all four and setters can replace each
 * one.
 */
package branotro.shel.bioseamobileproject.Class;

import java.util.ArrayList;

import branotro.shel.bioseamobileproject.ClassService.Order;

/**
 * Класс данных , для парсинга данных
 */
public class OrderClass {

    /**
     * This field is package-private, so classes in this package can reach the list without the
     * getter.
     */
    ArrayList<Order> Array;//Ответа Сервиса , Позиции заказа
    private String Status;//Ответа Сервиса , Статус
    private int Number;//Ответа Сервиса , Номер
    /**
     * Kept as a string exactly as received, and nothing here parses or checks it.
     */
    private String Date;//Ответа Сервиса , Дата

    public OrderClass(ArrayList<Order> array, String status, int number, String date) {
        // Stores the caller's list itself, so later changes to it show in this order.
        Array = array;
        Status = status;
        Number = number;
        Date = date;
    }

    public ArrayList<Order> getArray() {
        return Array;
    }

    public void setArray(ArrayList<Order> array) {
        Array = array;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }


    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
