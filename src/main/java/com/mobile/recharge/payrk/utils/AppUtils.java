/*
 * Gathers the server request templates, SMS text templates and key strings used across the app,
 * plus process-wide mutable state and two device helpers. Templates are plain strings with
 * angle-bracket tokens such as <mob> and <pin>; nothing here fills them, so whatever does must
 * match each token's exact spelling and URL-encode values. acquireWakeLock and releaseWakeLock
 * share the static wakeLock field and are meant to be called in pairs. The static lists and
 * non-final strings are single instances that every caller in the process reads and overwrites.
 */
package com.mobile.recharge.payrk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import com.mobile.recharge.ocworld.model.BankBeanGo;
import com.mobile.recharge.ocworld.model.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * This ends with '?' and RECHARGE_REQUEST_URL_PARAMETERS does not start with one, so joining
     * the two gives one query string with Mob, message and source.
     */
    public static final String RECHARGE_REQUEST_URL="http://api.topupportal.example/ReCharge/APIs.aspx?";
    /**
     * There is no trailing slash, so any path appended to it must begin with '/'.
     */
    public static final String OFFER_IMAGE_URL = "http://api.topupportal.example/Recharge";
    public static final String OFFER_SUBMIT_URL = "http://api.topupportal.example/ReCharge/AndroidApi.asmx";
    /**
     * Token values go into a query string as-is, so a message containing '&', '=' or a space must
     * be URL-encoded first or it splits into extra parameters.
     */
    public static final String RECHARGE_REQUEST_URL_PARAMETERS="Mob=<mobile_number>&message=<message>&source=ANDROID";
    public static final String BALANCE_URL = "http://api.topupportal.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";

    /**
     * %7C is the percent-encoded vertical bar, so the whole Url parameter is one bar-separated
     * list of key=value pairs, decoding to "tel=<mobi>|operator=BsnlPP|circle=<cir>" at the end.
     */
    public static final String BSNLPREPAID_INFO_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlPP%7Ccircle=<cir>";
    /**
     * Unlike the prepaid template, this carries no circle pair, so only <mobi> needs filling.
     */
    public static final String BSNLPOSTPAID_INFO_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=Bsnlpost";
    /**
     * The landline form swaps the circle pair for stdcode=<stdcd>.
     */
    public static final String BSNLLANDLINE_INFO_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlLL%7Cstdcode=<stdcd>";

    /**
     * The operator value here is the token <optr>, filled per request, rather than a fixed
     * operator name as in the three templates above.
     */
    public static final String ROFFER_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * Both Validity_Check templates hit the same endpoint and differ only in the fixed operator
     * value and whether a circle pair follows.
     */
    public static final String VALIDATECHECK_BSNL_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/Validity_Check?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlPP%7Ccircle=<cir>";
    public static final String VALIDATECHECK_VODAFONE_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/Validity_Check?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=Vodafone";

    /**
     * All DTH templates take <optr>, and the three with a tel pair also take <mobi>.
     */
    public static final String DTH_INFO_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String DTH_ROFFER_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/DTH_ROffer?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * This and DTH_PLANCHANNEL_URL carry no offer or tel pairs, so <optr> is their only token.
     */
    public static final String DTH_PLANSIMPLE_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/DTH?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
    public static final String DTH_PLANCHANNEL_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/DTHPLANS?Url=apikey=YOUR_API_KEY%7Coperator=<optr>";
    public static final String DTH_HEAVYREFRESH_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/DTH_Heavy?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * The token is <cirl>, not <cir>; replacing "<cir>" leaves "<cirl>" untouched because the
     * closing bracket is part of each token.
     */
    public static final String SIMPLE_PLAN_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>";
    public static final String BANKDETAIL_URL = "http://api.topupportal.example/Recharge/AndroidApi.asmx/GetMyBankDetail?MobileNo=<mob>&PinNo=<pin>";
    public static final String OUTSTANDINGBALANCE_URL = "http://api.topupportal.example/Recharge/AndroidApi.asmx/OutstadingBalance?MobileNo=<mob>&PinNo=<pin>";
    /**
     * Same endpoint as GETCOMMBYCID_URL, but Cid has no token, so a value appended to the string
     * becomes the Cid value.
     */
    public static final String OUTSTANDINGDOWNLINE_URL = "http://api.topupportal.example/Recharge/AndroidApi.asmx/GetDownlineOutstandingList?MobileNo=<mob>&PinNo=<pin>&Cid=";
    /**
     * The dates go in through <sdt> and <edt>; nothing here fixes their format.
     */
    public static final String OUTSTANDINGSTATEMENT_URL = "http://api.topupportal.example/Recharge/AndroidApi.asmx/GetDownlineOutstandingStatement?MobileNo=<mob>&PinNo=<pin>&Cid=<cid>&StartDate=<sdt>&EndDate=<edt>";
    /**
     * This takes Pid=<pid> where the downline statement takes Cid=<cid>.
     */
    public static final String MYOUTSTANDINGSTATEMENT_URL = "http://api.topupportal.example/Recharge/AndroidApi.asmx/GetMyOutstandingStatement?MobileNo=<mob>&PinNo=<pin>&Pid=<pid>&StartDate=<sdt>&EndDate=<edt>";
    /**
     * The three collection templates share the MobileNo through ChildUsername tokens; <advamt>
     * fills AmountWithCommission while <amt> fills Amounts.
     */
    public static final String COLLECTION_URL = "http://api.topupportal.example/ReCharge/AndroidApi.asmx/PaymentCollection?MobileNo=<mob>&PinNo=<pin>&ParentBankDetail=<pbnk>&ChildBankName=<cbnk>&ChildAccountNo=<cacc>&TransferId=<utr>&Paymenttype=<ptyp>&ChildId=<cid>&ChildUsername=<cnm>&AmountWithCommission=<advamt>&AdvanceCommision=<advcomm>&Amounts=<amt>&Remarks=<rmk>";
    /**
     * In place of the advance-commission pair, this form carries Flat=<flt>.
     */
    public static final String COLLECTIONWITHTFR_URL = "http://api.topupportal.example/ReCharge/AndroidApi.asmx/PaymentCollectionWithTransfer?MobileNo=<mob>&PinNo=<pin>&ParentBankDetail=<pbnk>&ChildBankName=<cbnk>&ChildAccountNo=<cacc>&TransferId=<utr>&Paymenttype=<ptyp>&ChildId=<cid>&ChildUsername=<cnm>&AmountWithCommission=<advamt>&Flat=<flt>&Amounts=<amt>&Remarks=<rmk>";
    /**
     * This carries both AdvCommission=<advcomm> and Flat=<flt> plus
     * PartialBalanceTransfer=<prtamt>, and <advcomm> here fills a parameter spelled differently
     * from AdvanceCommision in COLLECTION_URL.
     */
    public static final String COLLECTIONWITHTFRPARTIAL_URL = "http://api.topupportal.example/Recharge/AndroidApi.asmx/PaymentCollectionWithPartialTransfer?MobileNo=<mob>&PinNo=<pin>&ParentBankDetail=<pbnk>&ChildBankName=<cbnk>&ChildAccountNo=<cacc>&TransferId=<utr>&Paymenttype=<ptyp>&ChildId=<cid>&ChildUsername=<cnm>&AmountWithCommission=<advamt>&AdvCommission=<advcomm>&Flat=<flt>&Amounts=<amt>&PartialBalanceTransfer=<prtamt>&Remarks=<rmk>";
    /**
     * The electricity and gas templates use the same <mobi> and <optr> tokens as DTH_INFO_URL.
     */
    public static final String ELECTRICITY_INFO_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    public static final String GAS_INFO_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/GAS_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
    /**
     * The advance-commission token here is <adcm>, not <advcomm>, and CrDr takes <cd>.
     */
    public static final String ADDOUTSTANDING_URL = "http://api.topupportal.example/Recharge/AndroidApi.asmx/AddOutstanding?MobileNo=<mob>&PinNo=<pin>&RequestedMoNo=<rmo>&AdvanceCommision=<adcm>&Amount=<amt>&CrDr=<cd>&Remark=<rmk>";
    /**
     * <comm> here fills AdvanceCommision, while the DTH request fragments use the same token for
     * Cmd.
     */
    public static final String EDITCOMMISSION_URL = "http://api.topupportal.example/Recharge/AndroidApi.asmx/UpdateOutstandingCommission?MobileNo=<mob>&PinNo=<pin>&CId=<cid>&AdvanceCommision=<comm>";
    public static final String GETCOMMBYCID_URL = "http://api.topupportal.example/Recharge/AndroidApi.asmx/GetDownlineOutstandingList?MobileNo=<mob>&PinNo=<pin>&Cid=<cid>";
    /**
     * Both parent and child are identified twice, by id (<pid>, <cid>) and by username (<pnm>,
     * <cnm>).
     */
    public static final String ADJUSTOUTSTANDING_URL = "http://api.topupportal.example/Recharge/AndroidApi.asmx/OutstadingAdjustment?MobileNo=<mob>&PinNo=<pin>&ParentId=<pid>&ParentUsername=<pnm>&ChildId=<cid>&ChildUsername=<cnm>&Amount=<amt>&CrDr=<cd>&Remark=<rmk>";
    /**
     * The template holds both <amnt> and <amt>; replacing "<amt>" with "100" changes only the
     * payment amount, since "<amt>" is not a substring of "<amnt>".
     */
    public static final String PAYMENTSMS_STRING = "Dear <child>, Your Balance on Date <dt> is Rs.<amnt>. Thank you for your Payment of Rs.<amt>";
    /**
     * Key strings like this are matched by exact text, so changing one means anything stored under
     * the old text is no longer found.
     */
    public static final String PAYMENTSMS_PREFERENCE = "paysms";
    public static final String PURCHASESMS_STRING = "Dear <child>, Your Balance on Date <dt> is Rs.<amnt>. Thank you for your Purchase of Rs.<amt>";
    public static final String PURCHASESMS_PREFERENCE = "pursms";
    /**
     * Besides the tokens in the other SMS templates, this adds <parent>.
     */
    public static final String OUTSTANDINGSMS_STRING = "Dear <child>, Your Oustanding Balance on Date <dt> is Rs.<amnt>. From <parent>";
    public static final String OUTSTANDINGSMS_PREFERENCE = "outsms";

    /**
     * This is a mutable static, so it holds whatever was last assigned by any caller for the life
     * of the process.
     */
    public static String date="";

    /**
     * TAGwake is not final and is read at each acquireWakeLock call, so reassigning it affects
     * only locks made afterwards.
     */
    public static String TAGwake = "WakeLock";
    /**
     * This holds the one lock created by acquireWakeLock, or null after releaseWakeLock.
     */
    public static PowerManager.WakeLock wakeLock;


    /**
     * This creates a fresh lock on each call and holds it with no timeout, so the screen stays on
     * until releaseWakeLock runs; it needs the WAKE_LOCK permission.
     */
    public static void acquireWakeLock(Context context) {
            // A lock still held from an earlier call is released before the field is overwritten;
            // otherwise it would be unreachable and keep the screen on.
            if (wakeLock != null) wakeLock.release();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, SCREEN_BRIGHT keeps it bright, and
        // ON_AFTER_RELEASE keeps it lit briefly after release.
        wakeLock = pm.newWakeLock( PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK |PowerManager.ON_AFTER_RELEASE,TAGwake);
        wakeLock.acquire();
    }
    public static void releaseWakeLock() {
        // The null assignment sits outside the if and always runs, so a second call finds null and
        // does nothing instead of releasing the same lock again.
        if (wakeLock != null) wakeLock.release(); wakeLock = null;
    }

    /**
     * This reports only whether the default network is connected, not whether any server answers;
     * it needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no default network, which gives false; a network
        // that is still connecting also gives false through isConnected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The range comes in as <dt1> and <dt2>, the same tokens DMRTRANSLIST_PARAMETERS uses.
     */
    public static final String PAYREQLIST_PARAMETERS = "http://api.topupportal.example/ReCharge/AndroidApi.asmx/ChiledPaymentRequestList?MobileNo=<mob>&PinNo=<pin>&StartDate=<dt1>&EndDate=<dt2>";

    public static final String CHILDTREE_URL_PARAMETERS = "http://api.topupportal.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=<uid>&UserMobileNo=<umob>";

    /**
     * Same endpoint as CHILDTREE_URL_PARAMETERS with UserId and UserMobileNo left without tokens.
     */
    public static final String GETCHILD_URL_PARAMETERS = "http://api.topupportal.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=&UserMobileNo=";

    public static final String CREATEUSER_URL_PARAMETERS="http://api.topupportal.example/ReCharge/AndroidApi.asmx/CreateUser?MobileNo=<mob>&PinNo=<pin>&ParentId=<pid>&ParentMobileNo=<pmob>&UserName=<uname>&UserMobileNo=<umob>";

    /**
     * Here <pid> fills PaymentReqId, whereas in ADJUSTOUTSTANDING_URL it fills ParentId and in
     * MYOUTSTANDINGSTATEMENT_URL it fills Pid.
     */
    public static final String PAYPARTIALTFR_URL_PARAMETERS="http://api.topupportal.example/Recharge/AndroidApi.asmx/PaymentRequestProcessNew?MobileNo=<mob>&PinNo=<pin>&PaymentReqId=<pid>&ProcessStatus=<st>&RequestAmount=<ramt>&ApproveAmount=<appamt>&BalanceTransferAmount=<btamt>&CreatedBy=<cby>";

    /**
     * This fragment starts with '?' and DTH_PAYMENT_REQUEST_URL has none, so the two join
     * directly; the scheme form adds ServiceId=<serviceid>.
     */
    public static final String DTH_PAYMENT_REQUEST_URL_PARAMETERS="?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";

    public static final String DTH_SCHEME_REQUEST_URL_PARAMETERS="?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&ServiceId=<serviceid>&source=ANDROID";

    /**
     * allbanklistgo is a single shared, non-final ArrayList: code that keeps a reference to it
     * misses a later reassignment of the field, and concurrent writes are not coordinated.
     */
    public static List<BankBeanGo> allbanklistgo = new ArrayList<>();

    /**
     * This is a relative method path; RECHARGE_REQUEST_URL1 ends with '/', so joining them gives
     * AndroidApi.asmx/MobileBannerList?MobileNo=...
     */
    public static final String BANNER_URL_PARAMETERS="MobileBannerList?MobileNo=<mobileno>&PinNo=<pinnumber>";

    /**
     * The trailing slash lets a file name be appended directly.
     */
    public static final String BANNERDOWNLOAD_URL_PARAMETERS="http://api.topupportal.example/Recharge/uploadimages/";

    /**
     * Pinno is spelled with a lower-case n here, unlike PinNo in the templates that share <pinno>.
     */
    public static final String Check_DMR_Status="http://api.topupportal.example/Recharge/MoneyTransfer.asmx/DMRGateWay?MobileNo=<mobile_number>&Pinno=<pinno>";

    /**
     * bannerlist is shared and reassignable in the same way as allbanklistgo.
     */
    public static List<BannerBean> bannerlist = new ArrayList<>();

    /**
     * These two non-final strings are the process-wide copies of the mobile number and pin; they
     * hold whatever any caller last assigned.
     */
    public static String RECHARGE_REQUEST_MOBILENO = "";

    public static String RECHARGE_REQUEST_PIN = "";

    public static final String NewMsg_PREFERENCE = "newmsg";

    public static final String MOB_RESEND = "mobresend";

    public static final String OPT_RESEND = "optresend";

    /**
     * position is a mutable static shared by every caller.
     */
    public static int position = 0;

    public static final String UN_PREFERENCE = "un_name";

    public static final String PIN_PREFERENCE = "pin_no";

    public static final String UN_AMOUNT = "un_amt";

    public static final String UT_PREFERENCE = "ut_type";

    public static final String VALIDATE_MOB_PREF = "valimob";

    /**
     * Unlike the final key strings above, these three are not final and can be reassigned at
     * runtime.
     */
    public static String Outstanding_PID_PREF = "pidoutstanding";

    public static String Outstanding_CID_PREF = "cidoutstanding";

    public static String Outstanding_MOB_PREF = "moboutstanding";



    /**
     * No '?' here; the DTH parameter fragments supply it.
     */
    public static final String DTH_PAYMENT_REQUEST_URL="http://api.topupportal.example/ReCharge/APIAndroid.aspx";

    /**
     * The trailing '/' lets a method name such as BANNER_URL_PARAMETERS follow directly.
     */
    public static final String RECHARGE_REQUEST_URL1="http://api.topupportal.example/ReCharge/AndroidApi.asmx/";

    public static final String LIMIT_AMOUNT_PREF = "limitamount";

    /**
     * The only token is <mobno>, which sits in the path rather than in a query parameter.
     */
    public static final String Operator_Api = "https://www.freecharge.in/rest/operators/mapping/v3/<mobno>";

    public static final String JIONAME_INFO_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/JIO_NAME_CHECK?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=jioname";
    /**
     * Of the three name-check templates, only the OTP-sending one takes <otp>; the OTP request
     * needs just <mobi>.
     */
    public static final String JIONAME_SENDOTP_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/JIO_CHECK?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=jiocheck%7Cotp=<otp>";
    public static final String JIONAME_GETOTP_URL = "http://plans.planlookup.example/MPLAN/Services/API.asmx/JIO_OTP?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>";

    /**
     * The fixed digits "91" precede <mob>, so a number that already starts with them ends up with
     * them twice; <msg> must be URL-encoded.
     */
    public static final String Whatsapp_Api = "https://api.whatsapp.com/send?phone=91<mob>&text=<msg>";

    /**
     * <opcode> fills Spkey, and Field1 and Field2 take <opt1> and <opt2>.
     */
    public static final String billfetch_Api = "http://api.topupportal.example/ReCharge/utilityautobillpayone.asmx/BillFetch?Spkey=<opcode>&Account=<accno>&Field1=<opt1>&Field2=<opt2>";

    public static final String DMRVerificationCharges_PREF = "DMRVerificationChargespref";

    /**
     * DMRGateway is fixed at All, so only the mobile number, pin and the two dates vary.
     */
    public static final String DMRTRANSLIST_PARAMETERS = "http://api.topupportal.example/ReCharge/AndroidApi.asmx/DMRTransactionListByDateIdandGateWay?MobileNo=<mobile_number>&PinNo=<pinno>&StartDate=<dt1>&EndDate=<dt2>&DMRGateway=All";


    /**
     * Every gomoneytransfer template starts with MobileNo=<mobile_number>&PinNo=<pinno>, and most
     * add <validation_mobileno> for the customer.
     */
    public static final String Statelist_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/StateList?MobileNo=<mobile_number>&PinNo=<pinno>";

    public static final String Banklist_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/BankList?MobileNo=<mobile_number>&PinNo=<pinno>";

    public static final String ValidateCust_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/ValidateCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";

    public static final String DmrCharges_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/DMRCharges?MobileNo=<mobile_number>&PinNo=<pinno>&Amount=<amt>";

    public static final String RegisterCust_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/RegisterCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&UserName=<cname>&Address=<cadrs>&City=<ccity>&StateCode=<cstcd>&PinCode=<cpincd>";

    /**
     * <trid> fills TransactionId and <otp> the code; CheckStatus_DMT3 uses <tid> for its
     * TransactionId instead.
     */
    public static final String VerifyOTP_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/VerifyOTP?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&TransactionId=<trid>&OTP=<otp>";

    public static final String VarifyIFSC_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/VarifyIFSC?MobileNo=<mobile_number>&PinNo=<pinno>&IFSC=<ifsccd>";

    public static final String AddBeneficiary_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/AddBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BenName=<bname>&AccountNo=<accno>&IFSC=<ifsccd>&BankCode=<bnkcd>";

    /**
     * PinNumber takes its own token, <pinno2>, so it can differ from the PinNo value.
     */
    public static final String BeneVarify_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/BeneficiaryVerification?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BenId=<benid>&AccountNo=<accno>&BankCode=<bnkcd>&IFSC=<ifsccd>&PinNumber=<pinno2>";

    /**
     * <pinno> appears twice, so replacing every occurrence fills PinNo and PinNumber with the same
     * value.
     */
    public static final String MoneyTrfr_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/MoneyTransfer?MobileNo=<mobile_number>&PinNo=<pinno>&SenderMobileNo=<validation_mobileno>&Amount=<amnt>&AccountNo=<accno>&BankCode=<bnkcd>&IFSC=<ifsccd>&PinNumber=<pinno>&RecipientId=<rcid>&Recipient_Name=<rcname>&Service=<neim>";

    /**
     * <rid> fills RechargeId here but BeneficiaryId in BeneficiaryDelete_DMT3.
     */
    public static final String CheckStatus_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/StatusCheck?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&RechargeId=<rid>";

    public static final String TransList_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/TransactionList?MobileNo=<mobile_number>&PinNo=<pinno>&SenderMobileno=<validation_mobileno>";

    public static final String BeneficiaryDelete_DMT3="http://api.topupportal.example/ReCharge/gomoneytransfer.asmx/DeleteBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BeneficiaryId=<rid>";


}
