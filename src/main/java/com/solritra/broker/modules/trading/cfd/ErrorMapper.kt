/*
 * Converts a server Error into a LocalizedError. A "wrong_value" validation error on
 * take_profit_pct or stop_loss_pct gets a message built from a string resource filled with the
 * configured maximum; any other error falls back to translating its error code. The map holds
 * lambdas, so the config value is read when the error is mapped, not when the mapper is built.
 */
package com.solritra.broker.modules.trading.cfd

import android.content.Context
import androidx.annotation.StringRes
import com.solritra.broker.data.types.Error
import com.solritra.broker.helpers.TranslationHelper
import com.solritra.broker.modules.common.LocalizedError
import com.solritra.broker.trading.ConfigRepository
import com.solritra.tournaments.R

class ErrorMapper(private val translationHelper: TranslationHelper,
                  private val context: Context,
                  private val configRepository: ConfigRepository) {
    
    private val messages = ErrorMessageMap()
    
    fun map(error: Error): LocalizedError =
        lookupMessage(error) ?: LocalizedError(translationHelper.translate(error.errorCode))
    
    /**
     * Inner class so its lambdas can reach context and configRepository of the enclosing mapper.
     */
    inner class ErrorMessageMap : HashMap<String, () -> LocalizedError>() {
        init {
            put("take_profit_pct") {
                formatMessage(R.string.take_profit_too_big, configRepository.config.maxTp)
            }
            put("stop_loss_pct") {
                formatMessage(R.string.stop_loss_too_big, configRepository.config.maxSl)
            }
        }
    
        private fun formatMessage(@StringRes id: Int, param: Any?): LocalizedError {
            val errorString = context.getString(id)
            // The resource string is formatted with one argument, the maxTp or maxSl value.
            return LocalizedError(errorString.format(param))
        }
    }
    
    /**
     * Returns null for any other validation or for a field with no entry, which sends map to the
     * translation fallback.
     */
    private fun lookupMessage(error: Error): LocalizedError? =
            if ("wrong_value" == error.validation)
                messages[error.field]?.invoke() else
                null
}
