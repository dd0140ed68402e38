package branotro.shel.bioseamobileproject.ClassService.Post;

/**
 * Answer of CreateOrders: Result tells whether the order was saved, Message carries the order
 * number on success or the error text otherwise.
 */
public class ResultCreateOrders {
    private boolean Result;
    private String Message;

    public boolean getResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
    }
}
