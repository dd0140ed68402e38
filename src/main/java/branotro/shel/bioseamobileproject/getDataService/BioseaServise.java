/*
 * Declares the Retrofit endpoints of the remote service. Each method returns a Call that the
 * caller must execute or enqueue to send the request and get the parsed body. GET methods have no
 * path of their own: the caller passes the whole address through @Url, and a relative address is
 * resolved against the Retrofit base URL. POST methods fix their path relative to that base URL
 * and send one object as the request body, serialized by the converter the Retrofit instance was
 * built with.
 */
package branotro.shel.bioseamobileproject.getDataService;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import branotro.shel.bioseamobileproject.ClassService.AccountProfiles;
import branotro.shel.bioseamobileproject.ClassService.ActionPreviews;
import branotro.shel.bioseamobileproject.ClassService.Actionss;
import branotro.shel.bioseamobileproject.ClassService.Banners;
import branotro.shel.bioseamobileproject.ClassService.Bureaus;
import branotro.shel.bioseamobileproject.ClassService.Catalogs;
import branotro.shel.bioseamobileproject.ClassService.Countrys;
import branotro.shel.bioseamobileproject.ClassService.Disrtibutor;
import branotro.shel.bioseamobileproject.ClassService.DistributoreCulture;
import branotro.shel.bioseamobileproject.ClassService.FederalsReg;
import branotro.shel.bioseamobileproject.ClassService.GuidClass;
import branotro.shel.bioseamobileproject.ClassService.Newss;
import branotro.shel.bioseamobileproject.ClassService.Nomenclaturs;
import branotro.shel.bioseamobileproject.ClassService.OrderItemsHistory;
import branotro.shel.bioseamobileproject.ClassService.Orders;
import branotro.shel.bioseamobileproject.ClassService.Post.Authorization;
import branotro.shel.bioseamobileproject.ClassService.Post.CalcActionsResult;
import branotro.shel.bioseamobileproject.ClassService.Post.CalkActions;
import branotro.shel.bioseamobileproject.ClassService.Post.CheckActions;
import branotro.shel.bioseamobileproject.ClassService.Post.CheckActionsResult;
import branotro.shel.bioseamobileproject.ClassService.Post.CheckActivate;
import branotro.shel.bioseamobileproject.ClassService.Post.CreatDistributorClass;
import branotro.shel.bioseamobileproject.ClassService.Post.CreateOrderClass;
import branotro.shel.bioseamobileproject.ClassService.Post.DeleveryAmaunt;
import branotro.shel.bioseamobileproject.ClassService.Post.NamberClass;
import branotro.shel.bioseamobileproject.ClassService.Post.ResultCreateOrders;
import branotro.shel.bioseamobileproject.ClassService.Post.ShowDeliveryClass;
import branotro.shel.bioseamobileproject.ClassService.Post.Token;
import branotro.shel.bioseamobileproject.ClassService.Regions;
import branotro.shel.bioseamobileproject.ClassService.SaveBureau;
import branotro.shel.bioseamobileproject.ClassService.SponsorProfile;
import branotro.shel.bioseamobileproject.ClassService.Sponsors;
import branotro.shel.bioseamobileproject.ClassService.Volumes;

public interface BioseaServise {
     // Список каталогов
    @GET
    Call<Catalogs> getCatalog(@Url String url);

    /**
     * Like every GET here, the URL passed in picks the resource, and the return type only fixes
     * how the reply is parsed.
     */
    @GET
    Call<AccountProfiles> GetAccountProfile(@Url String url);

    @GET
    Call<Boolean> CheckGuid(@Url String url);

    @GET
    Call<Bureaus> GetBureau(@Url String url);

    @GET
    Call<FederalsReg> GetFederal(@Url String url);

    /**
     * Has the same response type as GetFederal; the two differ only in the URL the caller
     * supplies.
     */
    @GET
    Call<FederalsReg> getFederalSponsor(@Url String url);

    @GET
    Call<Banners> GetBanners(@Url String url);

    @GET
    Call<Countrys> getCountry(@Url String url);

    @GET
    Call<Regions> GetRegion(@Url String url);

    @GET
    Call<Sponsors> GetSponsore(@Url String url);

    /**
     * Parses into Bureaus exactly as GetBureau does; only the caller-supplied URL tells them
     * apart.
     */
    @GET
    Call<Bureaus> GetDBureau(@Url String url);

    @GET
    Call<Disrtibutor> GetDisrtibutor(@Url String url);

    @GET
    Call<OrderItemsHistory> GetOrderItemHistory(@Url String url);

    @GET
    Call<Orders> getOrderHistory(@Url String url);

    @GET
    Call<Nomenclaturs> GetNomenclatureUpdate(@Url String url);

    @GET
    Call<Actionss> GetActionUpdate(@Url String url);

    /**
     * Returns the same Nomenclaturs shape as GetNomenclatureUpdate, so both replies are read with
     * one model class.
     */
    @GET
    Call<Nomenclaturs> GetUserPrice(@Url String url);

    /**
     * The reply body is parsed as a single Integer, not as image data.
     */
    @GET
    Call<Integer> GetCatalogImage(@Url String url);

    @GET
    Call<Boolean> CheckBureauType(@Url String url);

    @GET
    Call<SponsorProfile> GetSponsorProfile(@Url String url);

    @GET
    Call<Boolean> CheckOpen(@Url String url);

    @GET
    Call<Volumes> GetStructureVolumes(@Url String url);

    @GET
    Call<ActionPreviews> GetActionPreview(@Url String url);

    @GET
    Call<Newss> GetNews(@Url String url);

    @GET
    Call<DistributoreCulture> getDistributoreCulture(@Url String url);

    /**
     * Posts the credentials object to the authorization path and reads the reply as one UUID.
     */
    @POST("authorization")
    Call<UUID> Authorization(@Body Authorization authorization);

    /**
     * Takes the same Token body type as getVersionBD.
     */
    @POST("SaveToken")
    Call<Boolean> SaveToken(@Body Token token);

    /**
     * Returns the delivery sum as a String, whereas CalkDeleveryAmmaunt returns a Double from the
     * DeleveryAmount path.
     */
    @POST("ShowDeliverySum")
    Call<String> ShowDeliverySum (@Body ShowDeliveryClass showDeliveryClass);

    @POST("SaveDefaultBureau")
    Call<Boolean> SaveSelectBureau(@Body SaveBureau bureau);

    @POST("CheckActivated")
    Call<Boolean> CheckActivated(@Body CheckActivate check);

    /**
     * Sends the whole order in one body; the outcome comes back as a ResultCreateOrders object
     * rather than a flag.
     */
    @POST("CreateOrders")
    Call<ResultCreateOrders> CreateOrder (@Body CreateOrderClass orderClass);

    @POST("ReSsend")
    Call<Boolean> ReSsend (@Body GuidClass guidClass);

    @POST("CreateDistributore")
    Call<Boolean> CreateDistributore (@Body CreatDistributorClass distributorClass);

    /**
     * Although it is named like a getter, this is a POST whose body is a Token and whose reply is
     * a Boolean.
     */
    @POST("getVersionBD")
    Call<Boolean> getVersionBD(@Body Token token);

    /**
     * The method name and the path are both CalkActions, while the reply type is spelled
     * CalcActionsResult.
     */
    @POST("CalkActions")
    Call<CalcActionsResult> CalkActions (@Body CalkActions calkActions);

    @POST("DeleveryAmount")
    Call<Double> CalkDeleveryAmmaunt (@Body DeleveryAmaunt deleveryAmaunt);

    @POST("CheckActions")
    Call<CheckActionsResult> CheckActions (@Body CheckActions checkActions);

    /**
     * Sends a NamberClass body to the Recover path and gets back only a Boolean.
     */
    @POST("Recover")
    Call<Boolean> Recover(@Body NamberClass numberClass);

}
