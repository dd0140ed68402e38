/*
 * Holds a price and a score for one article.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class UserPrice {
    private Double Price;
    private Double Score;
    private int Article;

    /**
     * Takes price, score, then article, the reverse of BasketForActionCalculate, which puts
     * article first. Price and Score are boxed and accept null.
     */
    public UserPrice(Double price, Double score, int article) {
        Price = price;
        Score = score;
        Article = article;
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

    public int getArticle() {
        return Article;
    }

    public void setArticle(int article) {
        Article = article;
    }
}
