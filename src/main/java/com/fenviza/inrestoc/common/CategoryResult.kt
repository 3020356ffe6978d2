package com.fenviza.inrestoc.common

/**
 * The restaurant's menu categories, indexed in step: names[i] has cuisines[i] and ratings[i].
 */
class CategoryResult(val names: List<String>, val cuisines: List<String>, val ratings: List<Double>)
