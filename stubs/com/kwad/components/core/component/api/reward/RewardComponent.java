// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.component.api.reward.RewardComponent: the
// reward component's contract (no member of it is called in the project).
package com.kwad.components.core.component.api.reward;

public interface RewardComponent {
}
