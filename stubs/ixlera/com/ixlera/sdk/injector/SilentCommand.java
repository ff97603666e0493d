// Stand-in for the Ixlera SDK's com.ixlera.sdk.injector.SilentCommand (not served by any registry).
package com.ixlera.sdk.injector;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.util.Map;

/**
 * A silent push meant for the app: a command name and its parameters, parsed from the payload's
 * content, e.g. {"command": "refresh", "params": {"screen": "deals"}}.
 */
public class SilentCommand implements Validable {

    @SerializedName("command")
    private String command;

    @SerializedName("params")
    private Map<String, String> params;

    @Override
    public void validate() throws ValidationException {
        if (command == null || command.isEmpty()) {
            throw ValidationException.createEmptyFieldException("command");
        }
    }
}
