package app.module

import di.Module

/**
 * Creates a [Module] and applies [moduleDeclaration] to it.
 */
fun buildModule(createdAtStart: Boolean = false, moduleDeclaration: Module.() -> Unit): Module =
    Module(createdAtStart).apply(moduleDeclaration)
