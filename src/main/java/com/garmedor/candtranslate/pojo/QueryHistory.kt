/*
 * Holds one translation query record, made Serializable so it can be passed as an intent extra.
 */
package com.garmedor.candtranslate.pojo

import java.io.Serializable

data class QueryHistory(var id: Int=0, var source_text:String="", var result_text:String="", var time:Long=0, var source_language:String="", var target_language:String="")   : Serializable {
}
