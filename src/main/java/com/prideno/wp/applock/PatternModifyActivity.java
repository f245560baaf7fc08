package com.prideno.wp.applock;

/** Sets a new pattern from the settings: the same job as PatternSetActivity. */
public class PatternModifyActivity extends PatternSetActivity {
}
