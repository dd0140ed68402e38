/*
 * Pairs an item article with its quantity, price and score. CheckActions carries a list of these.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class BasketForActionCalculate {
    private int Article, Quantity;
    private Double Price, Score;


    /**
     * Article and quantity are both int, so the compiler cannot catch them passed in the wrong
     * order. Price and Score are boxed and accept null.
     */
    public BasketForActionCalculate(int article, int quantity, Double price, Double score) {
        Article = article;
        Quantity = quantity;
        Price = price;
        Score = score;
    }

    public int getArticle() {
        return Article;
    }

    public void setArticle(int article) {
        Article = article;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public Double getScore() {
        return Score;
    }

    public void setScore(Double score) {
        Score = score;
    }
}
