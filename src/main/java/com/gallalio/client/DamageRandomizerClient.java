/*
 * Client entry point registers nothing; all randomizing runs on the server.
 */
package com.gallalio.client;

import net.fabricmc.api.ClientModInitializer;

public class DamageRandomizerClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}
