// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.az (obfuscated name of Task): a task run by doTask.
package com.kwad.sdk.utils;

public abstract class az extends Task {
}
