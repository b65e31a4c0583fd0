/*
 * Fetches university admission data for a student profile from an HTTP server through one Volley
 * queue, and reads province data from bundled JSON assets. Each network method builds a query URL
 * and Base64-decodes then AES-decrypts the response body. It parses the result with Gson and
 * always completes through its callback, falling back to an empty or placeholder value on failure.
 * University results are then processed locally: fetchScore selects score lines and fetchRate must
 * run after it, because it reads the lastScore list that fetchScore writes. Two LiveData flags let
 * observers learn that filter conditions changed or a refresh was requested.
 */
package com.teldenor.gaokao.room.base

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.teldenor.gaokao.room.course.Course
import com.teldenor.gaokao.room.enroll.Enroll
import com.teldenor.gaokao.room.line.ScoreLine
import com.teldenor.gaokao.room.province.Province
import com.teldenor.gaokao.room.rank.RankRoot
import com.teldenor.gaokao.room.score.Score
import com.teldenor.gaokao.room.university.JsonUniversity
import com.teldenor.gaokao.room.university.University
import com.teldenor.gaokao.setting.UserProfile
import java.util.TreeMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.max
import kotlin.math.min

class GaoKaoRepository(val context: Context) {
    
    /**
     * Mutable backing flags kept private so that only toggleCondiction and toggleRefresh can emit;
     * callers observe the read-only views below.
     */
    private val condictionChangedMBL: MutableLiveData<Boolean> = MutableLiveData()
    private val refreshChangedMBL: MutableLiveData<Boolean> = MutableLiveData()
    // host:port of the data server; the system property gaokao.host points it elsewhere.
    private val host = System.getProperty("gaokao.host", "203.0.113.10")
    
    
    var condictionChanged: LiveData<Boolean> = condictionChangedMBL
    var refreshChanged: LiveData<Boolean> = refreshChangedMBL
    
    /**
     * Created once per repository, so every request from this instance shares one queue and its
     * worker threads.
     */
    private val queue: RequestQueue = Volley.newRequestQueue(context)
    
    /**
     * Each entry of profile.selectedOptions must have the form "category|value", because
     * split("|")[1] throws on an entry without a bar. Kotlin's split with a String argument splits
     * on the literal bar, not on a regex.
     */
    private fun genreUrl(
        page: Int,
        profile: UserProfile
    ): String {
        
        val sb = StringBuilder("http://$host/universities?version=1&page=")
        sb.append(page)
        
        // Example: page 2 with provinces A and B gives "...page=2&provinces=A,B"; with no
        // provinces the parameter is left out entirely.
        if(profile.selectedProvinces.isNotEmpty()){
            val provinces = profile.selectedProvinces.joinToString(separator = ",")
            if(provinces.isNotEmpty())sb.append("&provinces=$provinces")
        }
        
        
        val levels = profile.selectedOptions.filter { it.split("|")[0] == "院校层次" }.map { it.split("|")[1] }.joinToString(",")
        if(levels.isNotEmpty())sb.append("&levels=$levels")
        
        
        // The three known title labels are mapped to the server's field names, so selecting 985
        // and 双一流 sends "&titles=is985,is666".
        val titles = profile.selectedOptions.filter { it.split("|")[0] == "院校头衔" }.map { value ->
            value.split("|")[1].let {
                when(it){
                    "985" -> "is985"
                    "211" -> "is211"
                    "双一流" -> "is666"
                    else -> value
                }
            }
        }.joinToString(",")
        if(titles.isNotEmpty())sb.append("&titles=$titles")
        
        
        val selectedOptions = profile.selectedOptions.filter { it.split("|")[0] == "办学性质" }
        // The ispub filter is sent only when exactly one 办学性质 option is chosen. With none or with
        // both, no parameter is added and both kinds are returned.
        if(selectedOptions.size == 1){
            val ispub = if(selectedOptions.first().split("|")[1] == "公办") "&ispub=1" else "&ispub=0"
            sb.append(ispub)
        }
        
        
        val categories = profile.selectedOptions.filter { it.split("|")[0] == "院校类型" }.map { it.split("|")[1] }.joinToString(",")
        if(categories.isNotEmpty())sb.append("&categories=$categories")
        
        // Province and genre are always appended, even when empty, so the server can return the
        // profile's own score data for each university.
        sb.append("&province=${profile.province}&genre=${profile.genre}")
        
        Log.d("main", sb.toString())
        
        return sb.toString()
    }
    
    /**
     * Pages results: hasMore is true whenever the returned page is non-empty, so a caller keeps
     * requesting page+1 until an empty page arrives. Every failure path reports (false, empty),
     * which also stops paging.
     */
    fun queryUniversitys(
        userProfile: UserProfile,
        page: Int,
        callback: (hasMore: Boolean, universitys: Array<University>) -> Unit
    ) {
        
        val request = StringRequest(
            Request.Method.GET,
            genreUrl(page, userProfile),
            Response.Listener<String> { responseStr ->
                if (responseStr.isNotEmpty()) {
                    // The body is Base64-decoded and then decrypted with AES/CBC/PKCS7Padding
                    // using a fixed key and IV. Any exception, such as bad Base64 or bad padding,
                    // is printed and yields null instead of propagating out of the listener.
                    val decryptedString = try {
                        val keyStr = "5183666c72eec9e4"
                        val iv = IvParameterSpec(keyStr.toByteArray())
                        val aesKeySpec = SecretKeySpec("AES_KEY_PLACEHOLDER_32_BYTES_XXX".toByteArray(), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, iv)
                        val results = cipher.doFinal(Base64.decode(responseStr, Base64.DEFAULT))
                        String(results)
                    } catch (e: Exception) {
                        println("Error while decrypting: $e")
                        null
                    }
                    
                    // Gson returns null for a null input string, so a failed decryption falls
                    // through to the empty callback here.
                    val university = Gson().fromJson(decryptedString, JsonUniversity::class.java)
                        ?: return@Listener callback(false, arrayOf())
                    // fetchScore must come before fetchRate for each university, since fetchRate
                    // reads the lastScore list that fetchScore has just set.
                    university.data.forEach { universe ->
                        fetchScore(universe, userProfile)
                        fetchRate(universe, userProfile)
                    }
                    callback(university.data.isNotEmpty(), university.data)
                    
                } else {
                    callback(false, arrayOf())
                }
                
            }, Response.ErrorListener {
                    callback(false, arrayOf())
                })
        queue.add(request)
    }
    
    /**
     * LiveData.setValue must run on the main thread, and observers are notified on each call even
     * though the value is always true, so the flag works as an event pulse.
     */
    fun toggleCondiction(){
        condictionChangedMBL.value = true
    }
    
    fun toggleRefresh(){
        refreshChangedMBL.value = true
    }
    
    /**
     * On any failure the callback receives University.newUniversity() rather than null, so callers
     * always get an object to bind.
     */
    fun queryUniversity(
        uid: Int,
        userProfile: UserProfile,
        callback: (University) -> Unit
    ){
        val request = StringRequest(
            Request.Method.GET,
            "http://$host/university?uid=$uid&province=${userProfile.province}&genre=${userProfile.genre}",
            Response.Listener<String> { responseStr ->
                if (responseStr.isNotEmpty()) {
                    val decryptedString = try {
                        val keyStr = "5183666c72eec9e4"
                        val iv = IvParameterSpec(keyStr.toByteArray())
                        val aesKeySpec = SecretKeySpec("AES_KEY_PLACEHOLDER_32_BYTES_XXX".toByteArray(), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, iv)
                        val results = cipher.doFinal(Base64.decode(responseStr, Base64.DEFAULT))
                        String(results)
                    } catch (e: Exception) {
                        println("Error while decrypting: $e")
                        null
                    }
                    
                    // Parses a single University object rather than the paged wrapper, then
                    // applies the same score and rate processing as the list query.
                    val university = Gson().fromJson(decryptedString, University::class.java)
                        ?: return@Listener callback(University.newUniversity())
                    
                    fetchScore(university, userProfile)
                    fetchRate(university, userProfile)
                    callback(university)
                } else {
                    callback(University.newUniversity())
                }
                
            }, Response.ErrorListener {
                    callback(University.newUniversity())
                })
        queue.add(request)
    }
    
    /**
     * The score parameter is optional; when score is null the request omits it and asks for the
     * province and genre rank data without a score filter.
     */
    fun getRank(pro: String, genre: String, score: Int? = null, callback: (Array<RankRoot>) -> Unit) {
    
        val sb = StringBuilder()
        sb.append("http://$host/rank?province=$pro&genre=$genre")
        if(score != null) sb.append("&score=$score")
        val uri = sb.toString()
    
        val request = StringRequest(
            Request.Method.GET,
            uri,
            Response.Listener<String> { responseStr ->
                if (responseStr.isNotEmpty()) {
    
                    val decryptedString = try {
                        val keyStr = "5183666c72eec9e4"
                        val iv = IvParameterSpec(keyStr.toByteArray())
                        val aesKeySpec = SecretKeySpec("AES_KEY_PLACEHOLDER_32_BYTES_XXX".toByteArray(), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, iv)
                        val results = cipher.doFinal(Base64.decode(responseStr, Base64.DEFAULT))
                        String(results)
                    } catch (e: Exception) {
                        println("Error while decrypting: $e")
                        null
                    }
                    
                    // A failed decryption gives null from Gson, which the elvis operator turns
                    // into an empty array.
                    val rankRoot = Gson().fromJson(decryptedString, Array<RankRoot>::class.java) ?: arrayOf()
                    callback(rankRoot)
                } else {
                    callback(arrayOf())
                }
    
            }, Response.ErrorListener {
                    callback(arrayOf())
                })
        queue.add(request)
    }
    
    // 其他api
    fun getDescText(university: University, callback: (String) -> Unit) {
        val request = StringRequest(
            Request.Method.GET,
            "http://$host/desc?uid=${university.uid}",
            Response.Listener<String> { responseStr ->
                if (responseStr.isNotEmpty()) {
    
                    val decryptedString = try {
                        val keyStr = "5183666c72eec9e4"
                        val iv = IvParameterSpec(keyStr.toByteArray())
                        val aesKeySpec = SecretKeySpec("AES_KEY_PLACEHOLDER_32_BYTES_XXX".toByteArray(), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, iv)
                        val results = cipher.doFinal(Base64.decode(responseStr, Base64.DEFAULT))
                        String(results)
                    } catch (e: Exception) {
                        println("Error while decrypting: $e")
                        null
                    }
                    
                    
                    if(decryptedString != null)callback(decryptedString)
                    else callback("")
                } else {
                    callback("")
                }
        
            }, Response.ErrorListener {
                    callback("")
                })
        queue.add(request)
    }
    fun getAllCourse(university: University, callback: (Array<Course>) -> Unit){
        val request = StringRequest(
            Request.Method.GET,
            "http://$host/course?uid=${university.uid}",
            Response.Listener<String> { responseStr ->
                if (responseStr.isNotEmpty()) {
    
                    val decryptedString = try {
                        val keyStr = "5183666c72eec9e4"
                        val iv = IvParameterSpec(keyStr.toByteArray())
                        val aesKeySpec = SecretKeySpec("AES_KEY_PLACEHOLDER_32_BYTES_XXX".toByteArray(), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, iv)
                        val results = cipher.doFinal(Base64.decode(responseStr, Base64.DEFAULT))
                        String(results)
                    } catch (e: Exception) {
                        println("Error while decrypting: $e")
                        null
                    }
    
                    val courses = Gson().fromJson(decryptedString, Array<Course>::class.java) ?: arrayOf()
                    callback(courses)
                } else {
                    callback(arrayOf())
                }
        
            }, Response.ErrorListener {
                    callback(arrayOf())
                })
        queue.add(request)
    }
    /**
     * The decrypted body must be a plain integer. A blank or failed result maps to -1, but a
     * non-numeric body makes toInt throw a NumberFormatException inside the listener.
     */
    fun getOrder(pro: String, genre: String, score: Int, callback: (Int) -> Unit){
        val request = StringRequest(
            Request.Method.GET,
            "http://$host/order?province=$pro&genre=$genre&score=$score",
            Response.Listener<String> { responseStr ->
                val order = if (responseStr.isNotEmpty()) {
    
                    val decryptedString = try {
                        val keyStr = "5183666c72eec9e4"
                        val iv = IvParameterSpec(keyStr.toByteArray())
                        val aesKeySpec = SecretKeySpec("AES_KEY_PLACEHOLDER_32_BYTES_XXX".toByteArray(), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, iv)
                        val results = cipher.doFinal(Base64.decode(responseStr, Base64.DEFAULT))
                        String(results)
                    } catch (e: Exception) {
                        println("Error while decrypting: $e")
                        null
                    }
    
                    if(!decryptedString.isNullOrBlank()) decryptedString.toInt() else -1
                } else {
                    -1
                }
                callback(order)
            }, Response.ErrorListener {
                    callback(-1)
                })
        queue.add(request)
    }
    /**
     * Runs synchronously on the calling thread and re-reads the asset on every call; use closes
     * the reader even if parsing throws.
     */
    fun getAllProvince():Array<Province>{
        val inputStream = context.assets.open("json/Province.json")
        return inputStream.reader().use { Gson().fromJson(it, Array<Province>::class.java) }
    }
    fun getGenre(pro: String): Array<String>{
        val inputStream = context.assets.open("json/Province.json")
        val provinces = inputStream.reader().use { Gson().fromJson(it, Array<Province>::class.java) }
        // first() throws NoSuchElementException when no province in the asset matches pro, so
        // callers must pass a name taken from getAllProvince.
        return provinces.filter { it.province == pro }.first().genre
    }
    fun getEnrolls(university: University, userProfile: UserProfile, callback: (Array<Enroll>) -> Unit){
        val request = StringRequest(
            Request.Method.GET,
            "http://$host/enroll?uid=${university.uid}&province=${userProfile.province}&genre=${userProfile.genre}",
            Response.Listener<String> { responseStr ->
                if (responseStr.isNotEmpty()) {
    
                    val decryptedString = try {
                        val keyStr = "5183666c72eec9e4"
                        val iv = IvParameterSpec(keyStr.toByteArray())
                        val aesKeySpec = SecretKeySpec("AES_KEY_PLACEHOLDER_32_BYTES_XXX".toByteArray(), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, iv)
                        val results = cipher.doFinal(Base64.decode(responseStr, Base64.DEFAULT))
                        String(results)
                    } catch (e: Exception) {
                        println("Error while decrypting: $e")
                        null
                    }
    
                    val enrolls = Gson().fromJson(decryptedString, Array<Enroll>::class.java) ?: arrayOf()
                    callback(enrolls)
                } else {
                    callback(arrayOf())
                }
        
            }, Response.ErrorListener {
                    callback(arrayOf())
                })
        queue.add(request)
    }
    fun getScores(university: University, userProfile: UserProfile, callback: (Array<Score>) -> Unit){
        val request = StringRequest(
            Request.Method.GET,
            "http://$host/score?uid=${university.uid}&province=${userProfile.province}&genre=${userProfile.genre}",
            Response.Listener<String> { responseStr ->
                if (responseStr.isNotEmpty()) {
    
                    val decryptedString = try {
                        val keyStr = "5183666c72eec9e4"
                        val iv = IvParameterSpec(keyStr.toByteArray())
                        val aesKeySpec = SecretKeySpec("AES_KEY_PLACEHOLDER_32_BYTES_XXX".toByteArray(), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, iv)
                        val results = cipher.doFinal(Base64.decode(responseStr, Base64.DEFAULT))
                        String(results)
                    } catch (e: Exception) {
                        println("Error while decrypting: $e")
                        null
                    }
    
                    val scores = Gson().fromJson(decryptedString, Array<Score>::class.java) ?: arrayOf()
                    callback(scores)
                } else {
                    callback(arrayOf())
                }
        
            }, Response.ErrorListener {
                    callback(arrayOf())
                })
        queue.add(request)
    }
    /**
     * Reduces university.scores to at most one line per year within each genre. It writes
     * lastScore, the lines later used for the admission rate, and pastScores, the per-genre
     * history.
     */
    fun fetchScore(university: University, userProfile: UserProfile) {
        val validLevels = arrayListOf<ScoreLine>()
        val scores = mutableMapOf<String, ArrayList<ScoreLine>>()
        
        // With hideSpecail or hideVoc set, every line's batch must be non-null, since batch!!
        // throws on null. Lines with a null genre form their own group here but are dropped
        // further down.
        val linesByGenre = university.scores.filter { if (userProfile.hideCoop) it.enroll_type == "普通类" else true }
            .filter { if (userProfile.hideSpecail) !it.batch!!.contains("提前") else true }
            .filter { if (userProfile.hideVoc) !it.batch!!.contains("专科") else true }
            .groupBy { it.genre }
        linesByGenre.forEach { (genre, lines) ->
            val validLines = ArrayList<ScoreLine>()
            lines.forEach { line ->
                // 理科的某年
                if (
                    validLines.size == 0 || !(validLines.size > 0 && validLines.indexOfFirst { c -> c.year == line.year && c.genre == line.genre } >= 0) // 同一类。不同一学校，同一类时，取分低的
                ) {
                    validLines.add(line)
                } else {
                    // Replacement needs a positive low_order on the new line. Example: two 2020
                    // lines with low_order 5000 then 3000 keep the 3000 line, while a later line
                    // with low_order null or 0 never replaces anything.
                    if (line.low_order != null && line.low_order!! > 0) {
                        val i = validLines.indexOfFirst { it.year == line.year && it.genre == line.genre }
                        if (validLines[i].low_order != null) {
                            if (line.low_order!! < validLines[i].low_order!!) {
                                validLines[i] = line
                            }
                        } else {
                            validLines[i] = line
                        }
                    }
                }
            }
            if(genre != null)scores[genre] = validLines
        }
        
        // The TreeMap orders genres by natural string order, which fixes the order in which the
        // fallback branch below appends lines.
        val scs = TreeMap(scores)
        
        // Holds at most one entry, the profile's own genre, when the university has lines for it.
        val filteredScs = mutableMapOf<String, ArrayList<ScoreLine>>()
        scs.forEach { (key, value) ->
            if(key == userProfile.genre)filteredScs[key] = value
        }
        
        // When the profile's genre is present, lastScore gets only that genre's last kept line, in
        // the original scores order. Otherwise it gets the last line of every genre, which makes
        // fetchRate skip the rate when more than one genre exists.
        if(filteredScs.size > 0){
            validLevels.add(filteredScs.getValue(userProfile.genre).last())
        }else{
            scs.forEach { (_, j) ->
                validLevels.add(j.last())
            }
        }
        
        university.lastScore = validLevels
        university.pastScores = if(filteredScs.size > 0 && filteredScs.values.toList().size > 3){
            filteredScs
        }else{
            scs
        }
        
    }

    /**
     * Rate is reset to -1 first, so every early return leaves -1 as the "no estimate" marker for
     * the UI.
     */
    fun fetchRate(university: University, userProfile: UserProfile) {
        
        university.rate = -1
        
        // An estimate is made only when the profile has a rank (order not 0) and fetchScore
        // produced exactly one line. That line must be in the profile's genre and have a positive
        // low_order.
        if(userProfile.order == 0  || university.lastScore.isEmpty())return
        if(university.lastScore.size > 1)return
        
        val line = university.lastScore.first()
        if(line.low_order == null || line.low_order!! <= 0 || line.genre != userProfile.genre)return
        
        // num comes from the profile's rank table for its genre, with 50 as the default when that
        // genre has no entry.
        val num = if(userProfile.ranks.containsKey(userProfile.genre)){
            userProfile.ranks[userProfile.genre]!!.num!!
        }else{
            50
        }
        
        // Integer division. Example with num 100: low_order 12000 and order 10000 give 50 +
        // 2000/100 = 70. Order 15000 gives 50 - 3000/100 = 20. The min and max calls clamp results
        // to the range 0 to 100.
        if(userProfile.order < line.low_order!!){
            // 更有可行性
            // (预计位次 - 我的位次)/一分占几个人 + 50，最高100
            university.rate = min(100, 50 + ((line.low_order!! - userProfile.order) / num))
        }else{
            // 更没可行性
            // 50 - (我的位次 - 预计位次)/一分占几个人，最低0
            university.rate = max(0, 50 - ((userProfile.order - line.low_order!!) / num))
        }
        
    }
    
}
