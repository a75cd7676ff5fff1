/*
 * One callback for each request kind named in KlapToPayCommand, each taking the typed response
 * object parsed from that request's reply.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.interfaces;

import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.AppLogonResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.SignUpResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.UserDoTransactionResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.UserLogInResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.UserRegisterVoucherDataResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.UserValidateChargeResponse;

/**
 * WebApiManager calls one of these per reply, with the parsed response or, when parsing failed, a
 * response marked not approved.
 */
public interface onWebApiResponse {
    /**
     * A reply that failed to parse still reaches the matching method, so an implementation checks
     * whether the response is approved before it reads its other fields.
     */
    void onAppLogonResponse(AppLogonResponse response);

    void onUserSignUpResponse(SignUpResponse response);

    void onUserLogInResponse(UserLogInResponse response);

    void onUserValidateChargeResponse(UserValidateChargeResponse response);

    void onUserDoTransactionResponse(UserDoTransactionResponse response);

    void onUserRegisterVoucherDataResponse(UserRegisterVoucherDataResponse response);
}
