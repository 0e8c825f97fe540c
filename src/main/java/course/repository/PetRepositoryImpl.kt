/*
 * Implements PetService over the PetApi network interface: each public method builds the request
 * arguments, either plain stage and pet ids or a JSON body, and runs its call inside safeApiCall.
 * Inside that block a matching private request helper passes the PetApi call to executeResponse,
 * which yields the KsResult. No state is kept between calls, and no call order is required.
 */
package course.repository

import app.api.PetApi
import app.token.RepositoryBase
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.course.KeepPetBean
import com.ks.belvabex.course.model.bean.CoursePetBean
import com.ks.belvabex.course.model.bean.CoursePetConfirmUpgradeResult
import com.ks.belvabex.course.model.bean.NewPetInfo
import com.ks.belvabex.course.model.bean.PetBean
import com.ks.belvabex.course.model.bean.PeltaTiaListBean
import com.ks.belvabex.course.model.bean.PetUnlockResult
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class PetRepositoryImpl : RepositoryBase(), PetService {

    // Looked up again on every access
    private val service: PetApi
        get() = getService(PetApi::class.java)

    override suspend fun unlockPet(stageId: String): KsResult<PetUnlockResult> {
        // The body is built before safeApiCall, whereas the list and feed methods build theirs
        // inside the block.
        val jsonObject = JSONObject()
        jsonObject.put("stageId", stageId)
        return safeApiCall {
            requestUnlockPet(
                jsonObject.toString().toRequestBody()
            )
        }
    }

    override suspend fun confirmPetUpgrade(): KsResult<CoursePetConfirmUpgradeResult> {
        return safeApiCall {
            // Confirming sends an empty JSON object, "{}", as its body.
            requestConfirmPetUp(JSONObject().toString().toRequestBody())
        }
    }

    override suspend fun fetchCoursePet(stageId: String): KsResult<CoursePetBean> {
        return safeApiCall {
            requestConsumePetPop(stageId)
        }
    }

    override suspend fun fetchNewPetInfo(stageId: String, petId: Long): KsResult<NewPetInfo> {
        return safeApiCall {
            // The private helper takes petId before stageId, the reverse of this method's
            // parameter order.
            requestNewPetPopInfo(petId, stageId)
        }
    }

    override suspend fun fetchPet(stageId: String, petId: Long): KsResult<PetBean> {
        return safeApiCall {
            requestPetUpgrade(petId, stageId)
        }
    }

    override suspend fun fetchPeltaTiaList(list: String): KsResult<PeltaTiaListBean> {
        return safeApiCall {
            val jsonObject = JSONObject()
            // The list string must be JSON array text: "[3,7]" becomes the body {"list":[3,7]}.
            // Parsing happens inside the safeApiCall block.
            jsonObject.put("list", JSONArray(list))
            requestDownloadAllPeltaTia(
                jsonObject.toString().toRequestBody()
            )
        }
    }

    override suspend fun getCurrentKeepPet(stageId: String?): KsResult<KeepPetBean> {
        return safeApiCall {
            // A null stageId is sent as an empty string.
            requestCurrentKeepPet(stageId ?: "")
        }
    }

    override suspend fun feedPet(petId: Long, stageId: Long): KsResult<Any?> {
        return safeApiCall {
            val jsonObject = JSONObject()
            // Both ids are put as numbers, so petId 5 and stageId 2 give {"petId":5,"stageId":2}.
            jsonObject.put("petId", petId)
            jsonObject.put("stageId", stageId)
            requestUpdateAccompany(jsonObject.toString().toRequestBody())
        }
    }

    /**
     * Each private helper makes exactly one PetApi call and passes its result straight to
     * executeResponse.
     */
    private suspend fun requestUnlockPet(body: RequestBody): KsResult<PetUnlockResult> {
        return executeResponse(service.unlockPet(body))
    }

    private suspend fun requestConfirmPetUp(body: RequestBody): KsResult<CoursePetConfirmUpgradeResult> {
        return executeResponse(service.confirmUpgrade(body))
    }

    private suspend fun requestConsumePetPop(stageId: String): KsResult<CoursePetBean> {
        return executeResponse(service.getConsumePop(stageId))
    }

    private suspend fun requestNewPetPopInfo(petId: Long, stageId: String): KsResult<NewPetInfo> {
        return executeResponse(service.getNewPetPopInfo(petId, stageId))
    }

    private suspend fun requestPetUpgrade(petId: Long, stageId: String): KsResult<PetBean> {
        return executeResponse(service.getPetUpgrade(petId, stageId))
    }

    private suspend fun requestDownloadAllPeltaTia(body: RequestBody): KsResult<PeltaTiaListBean> {
        return executeResponse(service.getPetResourceUrlZipByPet(body))
    }

    private suspend fun requestCurrentKeepPet(stageId: String): KsResult<KeepPetBean> {
        return executeResponse(service.getCurrentKeepPet(stageId))
    }

    private suspend fun requestUpdateAccompany(body: RequestBody): KsResult<Any?> {
        return executeResponse(service.updateAccompany(body))
    }
}
